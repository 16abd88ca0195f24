package com.evnera.onboarding.models

/**
 * Names a chosen Facebook photo by album and photo id, plus its image URL.
 */
class FacebookPhotoSelectionResult(val albumsId:Long,
                                   val photoId:Long, val url:String) {

}
