/*
 * Holds a single Socket.IO connection to Api.SERVER, reached through sharedInstance and
 * authenticated by a token query. Events started while the socket exists but is not connected are
 * queued in listeningEventsStack and subscribed when connect or reconnect fires. Subscribing
 * registers the event's callback and emits "startListening" with eventType plus the event's data;
 * stopping unregisters it and emits "stopListening". openSocket must come first: with no socket,
 * startListening drops the event instead of queuing it.
 */
package com.evnera.helpers

import com.evnera.api.Api

import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException

import org.json.JSONException
import org.json.JSONObject

class SocketManager private constructor() {
    private var socket: Socket? = null
    private val TAG = "SocketManager"

    private var listeningEventsStack: ArrayList<SocketEvent> = ArrayList()

    private fun socketOptions(rtmToken: String): IO.Options {
        val options = IO.Options()
        options.port = 443
        options.forceNew = true
        // With reconnection off, the client does not retry after a drop; openSocket must be called
        // again.
        options.reconnection = false

        options.query = "token=$rtmToken"
        return options
    }

    fun openSocket(rtmToken: String, listener: (Array<Any?>) -> Unit) {
        LoggerLocal.d(TAG, "openSocket()")
        //close if there already is a socket open
        socket?.let {
            if (socket != null)
                it.close()
        }
        try {
            socket = IO.socket(Api.SERVER, socketOptions(rtmToken))

            socket?.on("connect_error") { args -> LoggerLocal.e(TAG, "ERROR: " + args[0]) }

            socket?.on(Socket.EVENT_CONNECT) { args ->

                listener(args)


                LoggerLocal.d(TAG, "listeningEventsStack: $listeningEventsStack")
                // By the time connect fires, connected() is true, so startListening subscribes
                // instead of adding back to the list being iterated.
                for (event in listeningEventsStack) {
                    startListening(event)
                }
                listeningEventsStack.clear()
            }
            socket?.on("reconnect") {
                LoggerLocal.d(TAG, "listeningEventsStack: $listeningEventsStack")
                for (event in listeningEventsStack) {
                    startListening(event)
                }
                listeningEventsStack.clear()
            }
            socket?.connect()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    fun closeSocket() {
        if (socket != null) {
            LoggerLocal.d(TAG,"Socket closed")
            socket?.close()
        }
    }

    fun startListening(event: SocketEvent?) {
        if (event == null) return
        if (socket == null) {
            LoggerLocal.e(TAG,"return null")
            return
        }
        if (socket?.connected() == false) {
            // The same event queued twice is subscribed twice on connect.
            listeningEventsStack.add(event)
            LoggerLocal.e(TAG,"not connected")
            return
        }
        socket?.on(event.value, event.callback)
        val payload = makePayload(event)
        LoggerLocal.d(TAG,"startListening: $event with payload: $payload")
        socket?.emit("startListening",payload)
    }

    fun stopListening(event: SocketEvent?) {
        if (event == null) return
        // Removed from the queue first, so a stop before connecting cancels a queued start even
        // with no socket.
        listeningEventsStack.remove(event)
        if (socket == null) return
        // off with only a name removes every listener for that event, not just event.callback.
        socket?.off(event.value)
        val payload = makePayload(event)
        LoggerLocal.d(TAG,"stopListening: $event with payload: $payload")
        socket?.emit("stopListening",makePayload(event))
    }

    fun emit(event: SocketEvent, payload: JSONObject) {
        LoggerLocal.d(TAG, "emit event: $event payload: $payload")
        socket?.emit(event.value, payload)
    }

    private fun makePayload(event: SocketEvent): JSONObject {
        val payload = JSONObject()

        try {
            payload.put("eventType", event.value)

            val eventPayload: JSONObject? = event.data

            val it: Iterator<*>? = eventPayload?.keys()
            while (it?.hasNext() == true) {
                val key = it.next() as String
                // Data keys are copied after eventType: NewMessage with data {"conversationId":5}
                // gives {"eventType":"newMessage","conversationId":5}, and a data key eventType
                // would overwrite it.
                payload.put(key, eventPayload!![key])
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return payload
    }

    companion object {
        val sharedInstance = SocketManager()

        // The form callers use; the JVM name keeps it apart from the property's getter
        @JvmName("sharedInstanceOf")
        fun getSharedInstance() = sharedInstance

    }
}
