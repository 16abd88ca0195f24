package com.evnera.api.responses

import java.io.Serializable

/**
 * The answer of a sign-in through a social network and of the payment check.
 */
class SocialLoginResponse(val user: CurrentUser) {

    /**
     * The signed-in user. Serializable, as are its parts, because it travels in the Intent extra
     * "CurrentUser".
     */
    class CurrentUser(
        val id: Int,
        var name: String?,
        val sex: String?,
        val isVerified: Boolean?,
        val isBlocked: Boolean?,
        var isHidden: Boolean?,
        var bday: String?,
        var aboutMe: String?,
        var nationalityId: Int?,
        var height: Int?,
        var weight: String?,
        var eyes: String?,
        var hair: String?,
        var languageIds: List<Int>?,
        val membership: Membership?,
        val additional: Additional?,
        val galleryFilter: GalleryFilter?,
        val wantsVisit: MutableList<com.evnera.api.responses.WantsVisit>?,
        val email: String?
    ) : Serializable

    class Membership(val isPremium: Boolean?, val hasPaidInWeb: Boolean?) : Serializable

    /**
     * rtmToken opens the chat socket.
     */
    class Additional(val rtmToken: String?) : Serializable

    /**
     * The gallery's default filter: sexList holds "male" and/or "female".
     */
    class GalleryFilter(var sexList: List<String>?, var age: Age?) : Serializable

    class Age(var from: Int?, var to: Int?) : Serializable

    class WantsVisit(locationId: String?, countryCode: String?, type: String?, name: String?) :
        com.evnera.api.responses.WantsVisit(locationId, countryCode, type, name)
}
