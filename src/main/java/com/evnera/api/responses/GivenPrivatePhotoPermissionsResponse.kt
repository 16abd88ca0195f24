package com.evnera.api.responses

/**
 * The same shape as PhotoRequestsResponse, for the users a permission was given to or came from.
 */
class GivenPrivatePhotoPermissionsResponse(val hasMore: Boolean, val list: List<Users>) {

    class Users(val user: GalleryResponse.User)
}
