// Stands in for Facebook's Graph API, which is not here. A GraphRequest the app sends is answered on the main thread,
// as the SDK answers, from graph.json beside this file: /{user}/albums (every user has the same albums),
// /{album}/photos and /{photo}; anything else gets Graph's "unknown path" error. A photo's image addresses there are
// paths on the one host setting (evnera.server), where the backend stand-in keeps those pictures, so that it can
// fetch a picked photo (photos/{id}/upload?type=fb). The Facebook login itself is not stood in for: the access
// token comes from Facebook's own screen. robolectric.properties applies it wherever the app runs here.
package com.evnera.stub.facebook

import android.os.Handler
import android.os.Looper
import com.evnera.api.Api
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(GraphRequest::class)
class ShadowGraphRequest {
    @RealObject
    private lateinit var real: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask? {
        val answer = answer(real.graphPath.orEmpty().trim('/').split('/'))
        val response = if (answer != null) GraphResponse(real, null, answer.toString(), answer)
        else GraphResponse(real, null, FacebookRequestError(803, "OAuthException", "Unknown path components: ${real.graphPath}"))
        val callback = real.callback
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(response) }
        return null
    }

    private fun answer(path: List<String>): JSONObject? {
        val graph = JSONObject(javaClass.getResourceAsStream("graph.json")!!.use { it.readBytes().decodeToString() })
        val albums = graph.getJSONArray("albums").let { array -> (0 until array.length()).map { array.getJSONObject(it).getString("id") } }
        val photos = graph.getJSONArray("photos").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
        for (photo in photos) photo.getJSONArray("images").let { images ->
            for (i in 0 until images.length()) images.getJSONObject(i).let { it.put("source", Api.SERVER + it.getString("source")) }
        }
        return when {
            path.size == 2 && path[1] == "albums" -> JSONObject().put("data", graph.getJSONArray("albums"))
            path.size == 2 && path[1] == "photos" && path[0] in albums ->
                JSONObject().put("data", JSONArray(photos.filter { it.getString("album") == path[0] }))
            path.size == 1 -> photos.firstOrNull { it.getString("id") == path[0] }
            else -> null
        }
    }
}
