package com.evnera.api.responses

import com.evnera.tabs.profile.MyProfileFragment

/**
 * The current user's profile, from user/{currentUserId}.
 */
class CurrentUserResponse(
    val id: Int,
    var name: String?,
    val sex: String?,
    val age: Int?,
    val aboutMe: String?,
    val height: Int?,
    val weight: String?,
    val eyes: String?,
    val hair: String?,
    var languageIds: List<Int>,
    val isHidden: Boolean?,
    val location: MyProfileFragment.Location?,
    var photos: List<PhotosItem>,
    val membership: SocialLoginResponse.Membership?
)
