package com.evnera.api.responses

/**
 * The answer of the places service's details call, which nothing reads yet.
 */
class LocationPlaceDetails
