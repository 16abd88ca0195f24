package com.evnera.helpers

import android.content.Context
import android.preference.PreferenceManager

import okhttp3.Interceptor
import okhttp3.Response

class SaveReceivedCookiesInterceptor(private val context: Context) : Interceptor {

    @JvmField
    val setCookieHeader = "Set-Cookie"

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.headers(setCookieHeader).isNullOrEmpty()) {
            val cookies = PreferenceManager.getDefaultSharedPreferences(context)
                    .getStringSet(cookiesKey, hashSetOf())
            cookies as HashSet<String>

            for (cookie in response.headers(setCookieHeader)) {
                cookies.add(cookie)
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet(cookiesKey, cookies).apply()
        }
        return response
    }
}
