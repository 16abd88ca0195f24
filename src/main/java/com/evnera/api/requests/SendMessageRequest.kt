package com.evnera.api.requests

/**
 * content may be empty when only attachment ids are sent.
 */
class SendMessageRequest(val content: String?, val attachments: List<Int>?)
