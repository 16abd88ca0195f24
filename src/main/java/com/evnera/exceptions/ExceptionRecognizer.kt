package com.evnera.exceptions

import com.evnera.R
import com.google.gson.Gson
import retrofit2.Response

/**
 * Turns a non-2xx answer into the error the screens show. The server answers errors with the body
 * {"error": "<code>", "message": "<text>"}: a code listed in WARNINGS gives a WarningException with
 * its string, anything else an Exception with the server's message (or the HTTP status).
 */
object ExceptionRecognizer {

    private val WARNINGS = mapOf(
        "wrong-credentials" to R.string.warning_wrong_credentials,
        "email-taken" to R.string.warning_email_taken,
        "unknown-email" to R.string.warning_unknown_email
    )

    private class ErrorBody(val error: String?, val message: String?)

    fun recognize(response: Response<*>) {
        if (response.isSuccessful) return
        val body = try {
            Gson().fromJson(response.errorBody()?.string(), ErrorBody::class.java)
        } catch (e: Exception) {
            null
        }
        WARNINGS[body?.error]?.let { throw WarningException(it) }
        throw Exception(body?.message ?: "HTTP ${response.code()} ${response.message()}".trim())
    }
}
