/*
 * Pairs a URL and id with a Photo, a privacy flag and optional Actions.
 */
package com.evnera.api.responses

class PhotosItem(
    val url: String,
    val id: Int,
    val photo: Photo,
    val isPrivate: Boolean,
    val actions: Actions?
)
