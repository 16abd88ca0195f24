/*
 * Request body wrapping the gallery filter of sexes and age range.
 */
package com.evnera.api.requests

import com.evnera.api.responses.SocialLoginResponse

class SearchPreferencesProfileRequest(val galleryFilter: SocialLoginResponse.GalleryFilter)
