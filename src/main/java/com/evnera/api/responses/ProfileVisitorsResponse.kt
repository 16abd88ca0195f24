/*
 * Holds viewer entries, each with an optional view count and time, plus a hasMore that is an Int
 * here.
 */
package com.evnera.api.responses

class ProfileVisitorsResponse(
    val views: List<Users>,
    val hasMore: Int
) {

    class Users(
        val viewCount: Int?,
        val viewedAt: Long?,
        val user: GalleryResponse.User
    )
}
