package com.evnera.stub.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.socket.client.Ack
import io.socket.client.IO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Issue 4 over plain HTTP and the socket.io client; to be reworked to go through the app's Api. */
class BackendStandInTest {
    private lateinit var server: BackendStandIn
    private val http = OkHttpClient()

    /** Like the app: every stored Set-Cookie string goes back as its own Cookie header. */
    private inner class Client {
        val cookies = mutableListOf<String>()
        fun call(method: String, path: String, body: String? = null): Pair<Int, JsonObject> {
            val b = Request.Builder().url("${server.url}/apiv1/$path")
            cookies.forEach { b.addHeader("Cookie", it) }
            b.method(method, body?.toRequestBody("application/json".toMediaType()) ?: if (method == "POST") ByteArray(0).toRequestBody() else null)
            http.newCall(b.build()).execute().use { r ->
                cookies += r.headers("Set-Cookie")
                return r.code to JsonParser.parseString(r.body!!.string()).asJsonObject
            }
        }
    }

    @Before
    fun start() {
        server = BackendStandIn.start()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("evnera.stub.pageSize")
    }

    @Test
    fun registerValidateLoginKeepsASession() {
        val c = Client()
        val (_, reg) = c.call("POST", "auth/register",
            """{"name":"Zoe","email":"zoe@test.example","password":"pw-123","gender":"female","bday":"1995-2-3"}""")
        assertEquals("temporary-registration", reg["eventStatus"].asString)
        assertEquals(401, c.call("POST", "auth/login", """{"email":"zoe@test.example","password":"wrong"}""").first)
        val link = Regex("validate\\?(\\S+)").find(server.rest.outbox.last())!!.groupValues[1]
        assertEquals(200, c.call("GET", "auth/validate?$link").first)
        val (code, login) = c.call("POST", "auth/login", """{"email":"zoe@test.example","password":"pw-123"}""")
        assertEquals(200, code)
        val id = login["user"].asJsonObject["id"].asInt
        val (meCode, me) = c.call("POST", "user/$id")
        assertEquals(200, meCode)
        assertEquals("Zoe", me["name"].asString)
    }

    @Test
    fun galleryPagingReturnsNoIdTwice() {
        System.setProperty("evnera.stub.pageSize", "3")
        val c = Client()
        c.call("POST", "auth/login", """{"email":"anna@seed.example","password":"travel123"}""")
        val seen = mutableListOf<Int>()
        var pages = 0
        do {
            val (_, page) = c.call("POST", "gallery/gp", """{"gender":"[girls, men]","ignoreUserIds":$seen}""")
            page["users"].asJsonArray.forEach { seen += it.asJsonObject["id"].asInt }
            pages++
        } while (page["hasMore"].asBoolean)
        assertEquals(seen.distinct(), seen)
        assertEquals(7, seen.size)
        assertTrue(pages > 2)
    }

    @Test
    fun sentMessageReachesThePartnersListener() {
        val anna = Client()
        val annaId = anna.call("POST", "auth/login", """{"email":"anna@seed.example","password":"travel123"}""").second["user"].asJsonObject["id"].asInt
        val tom = Client()
        val tomUser = tom.call("POST", "auth/login", """{"email":"tom@seed.example","password":"travel123"}""").second["user"].asJsonObject
        val options = IO.Options().apply {
            forceNew = true
            reconnection = false
            query = "token=" + tomUser["additional"].asJsonObject["rtmToken"].asString
        }
        val socket = IO.socket(server.url, options)
        val listening = CountDownLatch(1)
        val received = LinkedBlockingQueue<JSONObject>()
        socket.on("newMessage") { args -> received.add(args[0] as JSONObject) }
        socket.on(io.socket.client.Socket.EVENT_CONNECT) {
            socket.emit("startListening", JSONObject().put("eventType", "newMessage").put("converserId", annaId), Ack { listening.countDown() })
        }
        socket.connect()
        try {
            assertTrue(listening.await(10, TimeUnit.SECONDS))
            val (code, _) = anna.call("POST", "conversations/$annaId/${tomUser["id"].asInt}/send", """{"content":"Hello Tom","attachments":[]}""")
            assertEquals(200, code)
            val message = received.poll(10, TimeUnit.SECONDS)!!
            assertEquals("Hello Tom", message.getString("content"))
            assertEquals(annaId, message.getInt("senderId"))
            assertFalse(received.isNotEmpty())
        } finally {
            socket.close()
        }
    }
}
