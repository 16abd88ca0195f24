/*
 * Request body with the email and password for a plain sign-in.
 */
package com.evnera.api.requests

class LoginRequest(val email: String, val password: String)
