package com.evnera.tabs.trips

/**
 * This is file-private, so it doesn't clash with the DISTANCE constant in TripLocationFragment.kt.
 */
private const val DISTANCE = 5
