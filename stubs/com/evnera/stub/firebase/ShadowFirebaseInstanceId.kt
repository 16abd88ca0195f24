// Stands in for Firebase's instance-id service, which needs Google Play services (not here). getInstanceId answers
// at once with this install's id and a push token made for it, both kept in the app's preferences, so that the
// install keeps them until its data is cleared. robolectric.properties applies it wherever the app runs here.
package com.evnera.stub.firebase

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(FirebaseInstanceId::class)
class ShadowFirebaseInstanceId {
    @Implementation
    fun getInstanceId(): Task<InstanceIdResult> {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("stub.firebase", Context.MODE_PRIVATE)
        val id = prefs.getString("id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
        val token = prefs.getString("token", null)
            ?: "$id:${UUID.randomUUID().toString().replace("-", "")}".also { prefs.edit().putString("token", it).apply() }
        return Tasks.forResult(object : InstanceIdResult {
            override fun getId() = id
            override fun getToken() = token
        })
    }
}
