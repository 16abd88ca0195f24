package com.evnera.api.responses

import com.evnera.tabs.profile.MyProfileFragment

/**
 * One of a user's trips.
 */
class Trips(val id: String, val location: MyProfileFragment.Location, val date: TripsResponse.Date?)
