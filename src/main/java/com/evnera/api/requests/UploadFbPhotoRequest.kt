/*
 * Request body naming a photo by album id, photo id and URL.
 */
package com.evnera.api.requests

class UploadFbPhotoRequest(val albumId: Long, val photoId: Long, val url: String)
