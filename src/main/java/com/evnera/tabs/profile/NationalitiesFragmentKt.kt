@file:JvmName("NationalitiesFragmentKt")

package com.evnera.tabs.profile

/**
 * File-private, so it is visible only inside this file.
 */
private const val DISTANCE = 5
