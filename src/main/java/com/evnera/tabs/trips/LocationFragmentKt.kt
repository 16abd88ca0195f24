@file:JvmName("LocationFragmentKt")

package com.evnera.tabs.trips

/**
 * Private to this file, so the same name in AddNewTripLocationFragmentKt does not clash.
 */
private const val DISTANCE = 5
