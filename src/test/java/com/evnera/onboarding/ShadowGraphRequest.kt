package com.evnera.onboarding

import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * There is no Facebook here: a Graph request the app sends is kept instead of going out, and the test answers it
 * with a GraphResponse built from JSON, delivered to the request's own callback.
 */
@Implements(GraphRequest::class)
class ShadowGraphRequest {
    @RealObject
    private lateinit var real: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask? {
        sent.add(real)
        return null
    }

    companion object {
        val sent = ArrayList<GraphRequest>()

        /** Answers the request sent for [path] with [json]. */
        fun answer(path: String, json: String) {
            val request = sent.first { it.graphPath == path }
            request.callback.onCompleted(GraphResponse(request, null, json, JSONObject(json)))
        }
    }
}
