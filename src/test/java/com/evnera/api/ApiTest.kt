package com.evnera.api

import android.os.Looper
import com.evnera.R
import com.evnera.api.requests.LoginRequest
import com.evnera.exceptions.WarningException
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    companion object {
        // Api reads evnera.server once per JVM, so one server answers every test
        private val server = MockWebServer().apply {
            start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("evnera.server", "http://127.0.0.1:$port")
        }
    }

    @Before
    fun setUp() {
        Api.instance.addActivity(RuntimeEnvironment.getApplication())
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit // an earlier test's requests
    }

    /** Runs a call and returns what reached onSuccess or onError, on the main thread. */
    private fun call(block: ((Any) -> Unit, (Throwable) -> Unit) -> Unit): Any {
        var result: Any? = null
        block({ result = it }, { result = it })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun sessionCookieOfLoginIsSentOnLaterCalls() {
        server.enqueue(MockResponse().addHeader("Set-Cookie", "sid=abc123; Path=/; HttpOnly")
            .setBody("""{"success":true,"user":{"id":7}}"""))
        server.enqueue(MockResponse().setBody("""{"unreadViews":2,"photoRequests":0}"""))

        call { ok, err -> Api.instance.login(LoginRequest("ann@example.com", "secret"), ok, err) }
        call { ok, err -> Api.instance.getCounters(7, ok, err) }

        assertEquals("/apiv1/auth/login", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        val counters = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/apiv1/user/7/counters", counters.path)
        assertTrue(counters.headers.values("Cookie").any { it.startsWith("sid=abc123") })
    }

    @Test
    fun errorAnswersReachOnError() {
        server.enqueue(MockResponse().setResponseCode(401)
            .setBody("""{"error":"wrong-credentials","message":"Wrong password"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"Database down"}"""))

        val warning = call { ok, err -> Api.instance.login(LoginRequest("ann@example.com", "wrong"), ok, err) }
        val other = call { ok, err -> Api.instance.getCounters(7, ok, err) }

        assertEquals(R.string.warning_wrong_credentials, (warning as WarningException).errorMessageId)
        assertEquals("Database down", (other as Exception).message)
    }
}
