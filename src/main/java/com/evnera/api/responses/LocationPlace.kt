/*
 * A place's description, id and type strings, each of them nullable.
 */
package com.evnera.api.responses

class LocationPlace(val description: String?, val placeId: String?, val types: List<String>?)
