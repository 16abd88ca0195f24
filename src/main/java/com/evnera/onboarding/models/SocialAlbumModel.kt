package com.evnera.onboarding.models

import org.json.JSONObject

/** A Graph album (fields name, count, cover_photo); imageURL is filled in once the cover's images load. */
class SocialAlbumModel(json: JSONObject) {
    val id: Long? = json.optString("id").toLongOrNull()
    val name: String? = json.optString("name", null)
    val photoCount: String? = json.optString("count", null)
    val photoId: String? = json.optJSONObject("cover_photo")?.optString("id", null)
    var imageURL: String? = null
}
