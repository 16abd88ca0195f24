package com.evnera.api.responses

/**
 * Which changes the server allows on a photo of the current user.
 */
class Actions(
    val makePublic: Boolean,
    val makePrivate: Boolean,
    val makeMain: Boolean,
    val delete: Boolean
)
