// Stands in for the app's backend host: one Jetty server on one loopback port serving the REST API under
// /apiv1/, the places service under /places/, socket.io under /socket.io and the kept files under /files/,
// so the app's one setting evnera.server = "http://127.0.0.1:<port>" reaches all of them.
// Start in-process with BackendStandIn.start() (url, stop()), or run main for a standing server.
// System properties: evnera.stub.port (main only; default a free port), evnera.stub.pageSize (default 20),
// evnera.stub.reviewer (approve|reject: the decision on submitted selfies; unset: they stay pending),
// evnera.stub.seed (a seed file other than seed.json beside this file).
package com.evnera.stub.backend

import com.google.gson.Gson
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.servlet.MultipartConfigElement
import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

class BackendStandIn private constructor(port: Int) {
    val store = Store().apply { loadSeed(Store.seedText()) }
    val realtime = Realtime(store, ::log)
    val rest = Rest(store, realtime, { url }, ::log)
    private val gson = Gson()
    private val jetty = Server(InetSocketAddress(InetAddress.getLoopbackAddress(), port))

    /** "http://127.0.0.1:<port>": the value for the app's evnera.server setting. */
    val url: String get() = "http://127.0.0.1:${(jetty.connectors[0] as ServerConnector).localPort}"

    init {
        val context = ServletContextHandler()
        context.contextPath = "/"
        context.addServlet(ServletHolder(servlet { req, resp -> realtime.handle(req, resp) }), "/socket.io/*")
        NativeWebSocketServletContainerInitializer.configure(context) { _, config ->
            config.addMapping("/socket.io/*") { req, _ -> realtime.webSocket(req) }
        }
        WebSocketUpgradeFilter.configure(context)
        context.addServlet(ServletHolder(servlet(::api)).apply {
            registration.setMultipartConfig(MultipartConfigElement(System.getProperty("java.io.tmpdir")))
        }, "/apiv1/*")
        context.addServlet(ServletHolder(servlet(::places)), "/places/*")
        context.addServlet(ServletHolder(servlet(::files)), "/")
        jetty.handler = context
    }

    fun stop() = jetty.stop()

    private fun servlet(handler: (HttpServletRequest, HttpServletResponse) -> Unit) = object : HttpServlet() {
        override fun service(req: HttpServletRequest, resp: HttpServletResponse) = handler(req, resp)
    }

    private fun query(req: HttpServletRequest) = req.queryString.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun json(resp: HttpServletResponse, status: Int, body: Any) {
        resp.status = status
        resp.contentType = "application/json; charset=utf-8"
        resp.writer.write(gson.toJson(body))
    }

    private fun api(req: HttpServletRequest, resp: HttpServletResponse) {
        val multipart = req.contentType?.startsWith("multipart/") == true
        val parts = if (multipart) req.parts.associate { it.name to (it.contentType to it.inputStream.readBytes()) } else emptyMap()
        val body = if (multipart) "" else req.inputStream.readBytes().decodeToString()
        val path = req.pathInfo.orEmpty().trim('/')
        val (reply, actions) = rest.handle(req.method, path, query(req), body, parts, req.getHeaders("Cookie").toList())
        log("${req.method} /apiv1/$path -> ${reply.status}")
        reply.setCookie?.let { resp.addHeader("Set-Cookie", it) }
        json(resp, reply.status, reply.body)
        actions.forEach { it() }
    }

    /** GET predictions?s= → [{description,placeId,types,countryCode}]; GET details?placeId= → the place. */
    private fun places(req: HttpServletRequest, resp: HttpServletResponse) {
        val q = query(req)
        val all = synchronized(store) { store.places.values.toList() }
        when (req.pathInfo.orEmpty().trim('/')) {
            "predictions" -> {
                val s = q["s"].orEmpty().trim().lowercase()
                val found = if (s.isEmpty()) emptyList() else all.filter { p ->
                    p.description.lowercase().split(Regex("[ ,]+")).any { it.startsWith(s) } || p.description.lowercase().startsWith(s)
                }.take(5)
                json(resp, 200, found.map {
                    mapOf("description" to it.description, "placeId" to it.placeId, "types" to it.types, "countryCode" to it.countryCode)
                })
            }
            "details" -> all.firstOrNull { it.placeId == q["placeId"] }?.let {
                json(resp, 200, mapOf("placeId" to it.placeId, "name" to it.name, "description" to it.description,
                    "countryCode" to it.countryCode, "types" to it.types))
            } ?: json(resp, 404, mapOf("error" to "unknown-place", "message" to "Unknown place"))
            else -> json(resp, 404, mapOf("error" to "not-found", "message" to "No such endpoint"))
        }
    }

    /** Kept files, under any address that ends in /files/[{type}/]<name> (CDN-style prefixes included). */
    private fun files(req: HttpServletRequest, resp: HttpServletResponse) {
        val path = URLDecoder.decode(req.requestURI, "UTF-8")
        val name = path.substringAfterLast("/files/", "").replace("{type}", "").trim('/').substringAfterLast('/')
        val file = store.files[name]
        if (req.method != "GET" || file == null) return json(resp, 404, mapOf("error" to "not-found", "message" to "No such file"))
        resp.contentType = file.contentType
        resp.outputStream.write(file.bytes)
    }

    private fun log(line: String) = println("[backend] $line")

    companion object {
        /** Starts a stand-in on a free loopback port (or [port]) and answers it running. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendStandIn {
            if (System.getProperty("org.eclipse.jetty.LEVEL") == null) System.setProperty("org.eclipse.jetty.LEVEL", "WARN")
            return BackendStandIn(port).also { it.jetty.start() }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: Integer.getInteger("evnera.stub.port", 0))
            println("Backend stand-in running at ${server.url} (set -Devnera.server=${server.url})")
            server.jetty.join()
        }
    }
}
