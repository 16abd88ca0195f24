package com.evnera.api.cookies

/**
 * Sends the saved session cookies with each request.
 */
typealias AddCookiesInterceptor = com.evnera.helpers.SendSavedCookiesInterceptor
