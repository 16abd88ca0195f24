package com.evnera.api.responses

/**
 * The answer of set_private and set_public: the changed photo.
 */
typealias MySetPrivatePhotoResponse = PhotosItem
