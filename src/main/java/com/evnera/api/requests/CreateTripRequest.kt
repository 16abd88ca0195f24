/*
 * Request body pairing a place id with the trip's from and to dates.
 */
package com.evnera.api.requests

import com.evnera.api.responses.TripsResponse

/**
 * The dates are "yyyy-MM-dd".
 */
class CreateTripRequest(val location: Location, val date: TripsResponse.Date) {

    class Location(val placeId: String)
}
