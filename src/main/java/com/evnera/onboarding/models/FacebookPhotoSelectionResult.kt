/*
 * Carries the album id, photo id and URL of one chosen photo.
 */
package com.evnera.onboarding.models

class FacebookPhotoSelectionResult(val albumId:Long,
                                   val photoId:Long, val url:String) {

}
