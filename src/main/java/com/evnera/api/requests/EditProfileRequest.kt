package com.evnera.api.requests

import com.evnera.tabs.profile.MyProfileFragment

/**
 * The values are the texts the profile screens show (height as "170 cm", the body type in weight).
 * Null fields are left out of the JSON, so the server keeps what it has for them.
 */
class EditProfileRequest(
    val aboutMe: String?,
    val name: String?,
    val height: String?,
    val weight: String?,
    val eyes: String?,
    val hair: String?,
    val bday: String?,
    val nationalityId: Int?,
    val languageIds: List<Int>?,
    val isHidden: Boolean?,
    val location: MyProfileFragment.Location?
)
