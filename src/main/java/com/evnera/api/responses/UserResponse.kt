package com.evnera.api.responses

/**
 * Another user's profile, from gallery/profile/{userId}.
 */
class UserResponse(
    val id: Int,
    val name: String?,
    val age: Int?,
    val aboutMe: String?,
    val location: Location?,
    val isFavorited: Boolean?,
    val wantsVisit: List<WantsVisit>?,
    val trips: List<Trips>?,
    val viewLayer: ViewLayer?,
    val photos: Photos?
) {

    class Location(val countryCode: String?, val fullName: String?)

    /**
     * sendMessageCallToAction is "verify", "upgrade", "conversation" or "active".
     */
    class ViewLayer(val sendMessageCallToAction: String?)
}
