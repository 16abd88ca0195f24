package com.evnera.onboarding.models

/** A photo of a social network's album, in the sizes the grid and the upload use. */
abstract class SocialPhotoModel {
    abstract var albumId: Long
    var id: Long = 0
    abstract val highImageURL: String
    abstract val lowResolutionImageURL: String

    companion object {
        /** Width of a grid cell's image (album covers ask for twice this). */
        const val PREFERRED_IMAGE_WIDTH = 300
    }
}
