package com.evnera.helpers

import android.content.Context
import android.preference.PreferenceManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * With no Context (none registered yet) the answer passes through and nothing is saved.
 */
class SaveReceivedCookiesInterceptor(private val context: Context?) : Interceptor {

    @JvmField
    val setCookieHeader = "Set-Cookie"

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (context == null) return response
        if (!response.headers(setCookieHeader).isNullOrEmpty()) {
            // A copy: SharedPreferences writes a set only when it differs from the one it holds
            val cookies = HashSet(PreferenceManager.getDefaultSharedPreferences(context)
                    .getStringSet(cookiesKey, hashSetOf()))

            for (cookie in response.headers(setCookieHeader)) {
                cookies.add(cookie)
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet(cookiesKey, cookies).apply()
        }
        return response
    }
}
