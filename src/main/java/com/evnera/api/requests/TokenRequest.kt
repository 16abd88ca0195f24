package com.evnera.api.requests

/**
 * The push messaging token of this device.
 */
class TokenRequest(val token: String)
