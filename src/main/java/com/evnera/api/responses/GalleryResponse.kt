package com.evnera.api.responses

/**
 * A page of travelers.
 */
class GalleryResponse(val hasMore: Boolean, val users: List<User>) {

    class User(
        val id: Int,
        val name: String,
        val age: Int?,
        val sex: String?,
        val isOnline: Boolean,
        val isHidden: Boolean,
        val isFavorited: Boolean,
        val photo: Photo?,
        val photoUrl: String?
    ) {
        /**
         * The current user seen as a traveler: online, not a favourite, with the first photo.
         */
        constructor(user: CurrentUserResponse) : this(
            user.id,
            user.name ?: "",
            user.age,
            user.sex,
            true,
            user.isHidden == true,
            false,
            user.photos.firstOrNull()?.photo,
            null
        )
    }
}
