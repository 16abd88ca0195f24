@file:JvmName("AddNewTripLocationFragmentKt")

package com.evnera.tabs.trips

/**
 * Private to this file, so the same name in LocationFragmentKt does not clash.
 */
private const val DISTANCE = 5
