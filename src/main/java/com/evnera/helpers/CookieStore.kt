/*
 * Adds SendSavedCookiesInterceptor and then SaveReceivedCookiesInterceptor to an OkHttp builder,
 * each built with the context, and returns the builder.
 */
package com.evnera.helpers

import android.content.Context
import okhttp3.OkHttpClient

internal const val cookiesKey = "appCookies"


fun OkHttpClient.Builder.setCookieStore(context: Context): OkHttpClient.Builder =
    this.addInterceptor(SendSavedCookiesInterceptor(context))
                .addInterceptor(SaveReceivedCookiesInterceptor(context))
