package com.evnera.api.responses

/**
 * hasMore is 1 while more pages follow.
 */
class FavoritesResponse(val userList: List<Users>, val hasMore: Int) {

    class Users(val user: GalleryResponse.User)
}
