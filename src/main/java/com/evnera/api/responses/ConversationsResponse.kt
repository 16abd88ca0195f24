package com.evnera.api.responses

/**
 * A page of conversations. Each id is the other user's id.
 */
class ConversationsResponse(val hasMore: Boolean?, val list: List<Users>) {

    class Users(
        val id: Int,
        val user: GalleryResponse.User,
        var content: String,
        var timeAgo: Long,
        var isUnread: Boolean,
        val isFavorited: Boolean,
        val callToAction: CallToAction?
    )

    class CallToAction(val canRead: Boolean?)
}
