/*
 * Request body carrying a support message's sender email, subject and text.
 */
package com.evnera.api.requests

class SupportRequest(val email: String, val subject: String, val message: String)
