/*
 * Request body with the report's reason text and the reported user's id.
 */
package com.evnera.api.requests

class ReportUserRequest(val reason: String, val userId: Int)
