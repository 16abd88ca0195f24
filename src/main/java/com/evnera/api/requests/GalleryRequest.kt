package com.evnera.api.requests

/**
 * Every filter is optional. gender is one of MainActivityViewModel.SEARCH_GENDER's values.
 * ignoreUserIds lists the users already shown; it is read when the request is sent, so a list
 * that grows between pages leaves those users out of the next page.
 */
class GalleryRequest(
    val ageFrom: Int? = null,
    val ageTo: Int? = null,
    val language: Int? = null,
    val placeId: String? = null,
    val locationType: String? = null,
    val addressComponent: String? = null,
    val gender: String? = null,
    val ignoreUserIds: List<Int>? = null
)
