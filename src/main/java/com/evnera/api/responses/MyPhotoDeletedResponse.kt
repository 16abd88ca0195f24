/*
 * One flag telling whether the photo was deleted.
 */
package com.evnera.api.responses

class MyPhotoDeletedResponse(val isDeleted: Boolean)
