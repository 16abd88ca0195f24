package com.evnera.stub.backend

import com.evnera.TestBackend
import com.evnera.TestBackend.call
import com.evnera.api.Api
import com.evnera.api.requests.GalleryRequest
import com.evnera.api.requests.LoginRequest
import com.evnera.api.requests.RegistrationRequest
import com.evnera.api.requests.SendMessageRequest
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.SignUpResponse
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 4: the stand-in through the app's own Api. */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = TestBackend.start()
    }

    @After
    fun stop() {
        System.clearProperty("evnera.stub.pageSize")
    }

    @Test
    fun registerValidateLoginKeepsASession() {
        val signUp = call { ok, err ->
            Api.instance.register(RegistrationRequest("Zoe", "zoe@test.example", "pw-123", "female", "1995-2-3"), ok, err)
        } as SignUpResponse
        assertEquals("temporary-registration", signUp.eventStatus)
        assertTrue(call { ok, err -> Api.instance.login(LoginRequest("zoe@test.example", "pw-123"), ok, err) } is Exception)

        val link = URI(Regex("http\\S+validate\\S+").find(server.rest.outbox.last())!!.value).query.split('&')
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val uid = link.getValue("uid").toLong()
        call { ok, err -> Api.instance.userValidate(link.getValue("h"), link.getValue("email"), uid, ok, err) }
        val me = call { ok, err -> Api.instance.getCurrentUser(uid.toInt(), ok, err) } as CurrentUserResponse
        assertEquals("Zoe", me.name)
    }

    @Test
    fun galleryPagingReturnsNoIdTwice() {
        System.setProperty("evnera.stub.pageSize", "3")
        TestBackend.login("anna@seed.example")
        val seen = ArrayList<Int>()
        var pages = 0
        do {
            // the paging controller's form: the Call that carries the session cookie
            val page = Api.instance.gallery(GalleryRequest(gender = "[girls, men]", ignoreUserIds = seen))!!.execute().body()!!
            page.users.forEach { seen += it.id }
            pages++
        } while (page.hasMore)
        assertEquals(seen.distinct(), seen)
        assertEquals(7, seen.size)
        assertTrue(pages > 2)
    }

    @Test
    fun sentMessageReachesThePartnersListener() {
        val tom = TestBackend.login("tom@seed.example")
        val anna = TestBackend.login("anna@seed.example")
        val socket = IO.socket(server.url, IO.Options().apply {
            forceNew = true
            reconnection = false
            query = "token=" + tom.additional!!.rtmToken
        })
        val listening = CountDownLatch(1)
        val received = LinkedBlockingQueue<JSONObject>()
        socket.on("newMessage") { args -> received.add(args[0] as JSONObject) }
        socket.on(Socket.EVENT_CONNECT) {
            socket.emit("startListening", JSONObject().put("eventType", "newMessage").put("converserId", anna.id), Ack { listening.countDown() })
        }
        socket.connect()
        try {
            assertTrue(listening.await(10, TimeUnit.SECONDS))
            call { ok, err -> Api.instance.sendMessage(anna.id, tom.id, SendMessageRequest("Hello Tom", listOf()), ok, err) }
            val message = received.poll(10, TimeUnit.SECONDS)!!
            assertEquals("Hello Tom", message.getString("content"))
            assertEquals(anna.id, message.getInt("senderId"))
        } finally {
            socket.close()
        }
    }
}
