/*
 * A list of Trips, each with id, location and optional dates.
 */
package com.evnera.api.responses

class MyTripsResponse(val trips: List<Trips>)
