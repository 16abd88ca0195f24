package com.evnera.api.requests

/**
 * gender is "male" or "female"; bday is year-month-day without zero padding, e.g. "1990-1-5".
 */
class RegistrationRequest(
    val name: String,
    val email: String,
    val password: String,
    val gender: String,
    val bday: String
)
