/*
 * Holds a single isPrivatePhotosRequested flag as the whole response.
 */
package com.evnera.api.responses

class PrivatePhotosResponse(
    val isPrivatePhotosRequested: Boolean
)
