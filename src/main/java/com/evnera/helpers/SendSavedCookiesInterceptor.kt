/*
 * Adds each cookie string stored under cookiesKey in the default SharedPreferences to every
 * outgoing request. That set is the one SaveReceivedCookiesInterceptor fills from Set-Cookie
 * answers.
 */
package com.evnera.helpers

import android.content.Context
import android.preference.PreferenceManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * With no Context (none registered yet) the request goes out unchanged.
 */
class SendSavedCookiesInterceptor(private val context: Context?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (context == null) return chain.proceed(chain.request())
        val requestBuilder = chain.request().newBuilder()
        val cookies = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(cookiesKey, hashSetOf())
        cookies as HashSet<String>
        for (cookie in cookies) {
            // addHeader appends, so each stored value becomes its own Cookie header.
            requestBuilder.addHeader("Cookie", cookie)
        }
        return chain.proceed(requestBuilder.build())
    }
}
