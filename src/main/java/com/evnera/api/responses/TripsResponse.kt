package com.evnera.api.responses

/**
 * A page of other users' trips.
 */
class TripsResponse(val hasMore: Boolean, val list: List<Users>) {

    class Users(val user: GalleryResponse.User, val date: Date)

    /**
     * "yyyy-MM-dd"; "0000-00-00" means no date.
     */
    class Date(val from: String, val to: String)
}
