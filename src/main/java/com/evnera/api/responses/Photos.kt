/*
 * Holds a list of Photo entries and a mutable, nullable isPrivatePhotosRequested flag.
 */
package com.evnera.api.responses

class Photos(
    val list: List<Photo>,
    var isPrivatePhotosRequested : Boolean?
)
