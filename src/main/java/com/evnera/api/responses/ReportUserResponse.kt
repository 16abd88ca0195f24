/*
 * Holds the optional message string of a user report response.
 */
package com.evnera.api.responses

class ReportUserResponse(
    val message: String?
)
