package com.evnera.api.responses

import java.io.Serializable

/**
 * A place the user wants to visit.
 */
open class WantsVisit(
    val locationId: String?,
    val countryCode: String?,
    val type: String?,
    val name: String?
) : Serializable
