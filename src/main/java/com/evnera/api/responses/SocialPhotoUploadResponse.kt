package com.evnera.api.responses

/**
 * url is protocol-relative and may hold a {type} placeholder, e.g. "//host/path/{type}/name.jpg".
 */
class SocialPhotoUploadResponse(val url: String)
