/*
 * Request body with the email address the password reminder goes to.
 */
package com.evnera.api.requests

class ForgotPasswordRequest(val email: String)
