/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages are only logged (sender, data map,
 * notification body), and each new registration token is posted through the shared Api instance.
 */
package com.evnera

import android.util.Log
import com.evnera.api.Api
import com.evnera.api.requests.TokenRequest
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "From: ${remoteMessage.from}")

        remoteMessage.data.isEmpty()
        Log.e(TAG, "Message data payload: " + remoteMessage.data)

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.e(TAG, "Message Notification Body: ${it.body}")
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")

        sendRegistrationToServer(token)
    }

    // the token goes to tokens/android, with the session's cookies when a user is logged in
    private fun sendRegistrationToServer(token: String?) {
        // A null token returns before any request is made. addActivity must run before sendToken
        // because the cookie interceptor takes the Context when sendToken builds its service. No
        // onError is passed, so failures are dropped.
        Api.getInstance().apply { addActivity(applicationContext) }.sendToken(TokenRequest(token ?: return), {})
    }

    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    companion object {

        private const val TAG = "MyFirebaseMsgService"
    }
}
