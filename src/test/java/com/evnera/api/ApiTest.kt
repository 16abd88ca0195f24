package com.evnera.api

import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.call
import com.evnera.api.requests.LoginRequest
import com.evnera.api.responses.CountersResponse
import com.evnera.exceptions.WarningException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @Test
    fun sessionCookieOfLoginIsSentOnLaterCalls() {
        val anna = TestBackend.login("anna@seed.example")
        // the stand-in answers the counters only to the session's own user
        assertTrue(call { ok, err -> Api.instance.getCounters(anna.id, ok, err) } is CountersResponse)
    }

    @Test
    fun errorAnswersReachOnError() {
        val warning = call { ok, err -> Api.instance.login(LoginRequest("anna@seed.example", "wrong"), ok, err) }
        assertEquals(R.string.warning_wrong_credentials, (warning as WarningException).errorMessageId)

        val anna = TestBackend.login("anna@seed.example")
        // Adding one picks an id other than the session's own, and that alone is enough for the
        // request to be refused.
        val other = call { ok, err -> Api.instance.getCounters(anna.id + 1, ok, err) }
        assertTrue((other as Exception).message!!.isNotEmpty())
    }
}
