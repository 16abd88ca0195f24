package com.evnera.api.responses

/**
 * The answer of set_main: the user's photos.
 */
typealias MyPhotos = Photos
