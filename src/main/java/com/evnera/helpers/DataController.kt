/*
 * Single shared holder of the signed-in user's data. currentUser is lateinit and throws if it is
 * read before being assigned, so callers check isUserInitialised or checkUserInitialized first.
 */
package com.evnera.helpers

import android.app.Activity
import android.content.Intent
import com.evnera.api.Api
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.login.LoginActivity

class DataController private constructor() {

    var socialUser: SocialLoginResponse.CurrentUser? = null
    
    lateinit var currentUser: CurrentUserResponse

    val isUserInitialised: Boolean
        get() = ::currentUser.isInitialized
    
    fun checkUserInitialized(activity: Activity): Boolean {
        if (!isUserInitialised) {
            val intent = Intent(activity, LoginActivity::class.java)
            // Both callbacks open the login screen and finish the activity, so the redirect
            // happens whether logout succeeds or fails; the method itself returns false without
            // waiting.
            Api.instance.logout({ activity.startActivity(intent)
                activity.finish()} , { activity.startActivity(intent)
                activity.finish()} )
        }
        return isUserInitialised
    }

    companion object {
        val instance = DataController()

        // The form callers use; the JVM name keeps it apart from the property's getter
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

}
