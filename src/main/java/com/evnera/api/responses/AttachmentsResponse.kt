package com.evnera.api.responses

import java.io.Serializable

/**
 * An uploaded chat attachment. Serializable because lists of them travel in navigation arguments.
 */
class AttachmentsResponse(val id: Int, val imgUrl: String?) : Serializable
