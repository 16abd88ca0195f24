/*
 * Names the socket events; each constant carries a callback and data that SocketManager uses when
 * subscribing. Being enum singletons, these fields are shared app-wide.
 */
package com.evnera.helpers

import io.socket.emitter.Emitter

import org.json.JSONObject

private val TAG = "SocketEvent"

enum class SocketEvent(val value: String) {
    NewConversation("newConversation"),
    NewMessage("newMessage"),
    CurrentlyTyping("typing");

    var callback: Emitter.Listener? = null
    var data: JSONObject? = null


    fun startListening() {
        LoggerLocal.e(TAG, "start listening: $value")
        SocketManager.sharedInstance.startListening(this)
    }

    fun stopListening() {
        LoggerLocal.e(TAG, "stop listening: $value")
        SocketManager.sharedInstance.stopListening(this)
    }

    fun emit(payload: JSONObject) {
        // put adds eventType to the caller's payload object in place.
        SocketManager.sharedInstance.emit(this, payload.put("eventType", value))
    }

}
