// Stands in for the app's socket.io chat server (Engine.IO 3, socket.io 2 protocol, path /socket.io): the
// connect query's token (the user's additional.rtmToken) names the user; startListening/stopListening keep
// per-socket subscriptions; newMessage, newConversation and typing reach the subscribed sockets.
package com.evnera.stub.backend

import io.socket.engineio.server.EngineIoServer
import io.socket.engineio.server.EngineIoServerOptions
import io.socket.engineio.server.JettyWebSocketHandler
import io.socket.socketio.server.SocketIoServer
import io.socket.socketio.server.SocketIoSocket
import org.eclipse.jetty.websocket.api.Session
import org.eclipse.jetty.websocket.api.WebSocketListener
import org.eclipse.jetty.websocket.servlet.ServletUpgradeRequest
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletRequestWrapper
import javax.servlet.http.HttpServletResponse

class Realtime(private val store: Store, private val log: (String) -> Unit) {
    private class Conn(val socket: SocketIoSocket, val userId: Int) {
        val subscriptions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    val engine = EngineIoServer(EngineIoServerOptions.newFromDefault().setPingInterval(10_000).setPingTimeout(10_000))
    private val handshakeToken = ThreadLocal<String?>()
    private val conns = CopyOnWriteArrayList<Conn>()

    init {
        SocketIoServer(engine).namespace("/").on("connection") { args ->
            val socket = args[0] as SocketIoSocket
            val user = store.byRtmToken(handshakeToken.get())
            if (user == null) {
                log("socket ${socket.id}: unknown token, disconnected")
                socket.disconnect(true)
                return@on
            }
            val conn = Conn(socket, user.id)
            conns.add(conn)
            log("socket ${socket.id}: user ${user.id} connected")
            // A client that asks for an acknowledgement gets one once the subscription is in place.
            socket.on("startListening") { args -> key(args)?.let { conn.subscriptions.add(it) }; ack(args) }
            socket.on("stopListening") { args -> key(args)?.let { conn.subscriptions.remove(it) }; ack(args) }
            socket.on("typing") { args ->
                val to = (args.firstOrNull() as? JSONObject)?.optInt("converserId", -1) ?: -1
                if (to > 0) emit(to, "typing:${user.id}", "typing", JSONObject().put("converserId", user.id).put("eventType", "typing"))
            }
            socket.on("disconnect") { conns.remove(conn) }
        }
    }

    private fun ack(args: Array<Any?>) = (args.lastOrNull() as? SocketIoSocket.ReceivedByLocalAcknowledgementCallback)?.sendAcknowledgement()

    /** newConversation has no partner; newMessage and typing are per partner. A partner of -1 is no partner. */
    private fun key(args: Array<Any?>): String? {
        val payload = args.firstOrNull() as? JSONObject ?: return null
        val type = payload.optString("eventType").ifEmpty { return null }
        if (type == "newConversation") return type
        val partner = payload.optInt("converserId", -1)
        return if (partner > 0) "$type:$partner" else null
    }

    fun connectedUsers(): Set<Int> = conns.map { it.userId }.toSet()

    /** Sends [payload] to each socket of [userId] subscribed under [subscription]. */
    fun emit(userId: Int, subscription: String, event: String, payload: JSONObject) {
        conns.filter { it.userId == userId && subscription in it.subscriptions }.forEach {
            runCatching { it.socket.send(event, payload) }.onFailure { e -> log("socket ${it.socket.id}: $event not sent ($e)") }
        }
    }

    /** A WebSocket under /socket.io/; one that opens a socket without polling first carries the token itself. */
    fun webSocket(request: ServletUpgradeRequest): WebSocketListener {
        val inner = JettyWebSocketHandler(engine)
        val query = request.parameterMap
        val token = if (query["sid"] == null) query["token"]?.firstOrNull() else null
        return object : WebSocketListener by inner {
            override fun onWebSocketConnect(session: Session) {
                handshakeToken.set(token)
                try {
                    inner.onWebSocketConnect(session)
                } finally {
                    handshakeToken.remove()
                }
            }
        }
    }

    /** HTTP (polling) requests under /socket.io/; the token of a handshake names the user of the socket it opens. */
    fun handle(request: HttpServletRequest, response: HttpServletResponse) {
        handshakeToken.set(if (request.getParameter("sid") == null) request.getParameter("token") else null)
        try {
            engine.handleRequest(object : HttpServletRequestWrapper(request) {
                override fun isAsyncSupported() = false
            }, response)
        } finally {
            handshakeToken.remove()
        }
    }
}
