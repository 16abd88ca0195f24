package com.evnera.api.requests

/**
 * action is "allow" or "deny".
 */
class PhotoRequestsResponseRequest(val action: String)
