package com.evnera.api.responses

/**
 * url is the submitted selfie; isVerified stays false while it waits for review.
 */
class VerifyResponse(val isVerified: Boolean?, val url: String?)
