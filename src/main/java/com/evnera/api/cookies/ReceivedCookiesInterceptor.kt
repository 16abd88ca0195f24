package com.evnera.api.cookies

/**
 * Saves the cookies an answer sets, for AddCookiesInterceptor to send.
 */
typealias ReceivedCookiesInterceptor = com.evnera.helpers.SaveReceivedCookiesInterceptor
