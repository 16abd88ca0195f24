package com.evnera.api.responses

/**
 * message is "email-sent" when the reminder went out.
 */
class ForgotResponse(val message: String?)
