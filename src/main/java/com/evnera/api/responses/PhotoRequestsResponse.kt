/*
 * Holds a list of users, each wrapped as a Users entry, and a boolean hasMore flag.
 */
package com.evnera.api.responses

class PhotoRequestsResponse(
    val hasMore: Boolean,
    val list: List<Users>
) {
    class Users(
        val user: GalleryResponse.User
    )
}
