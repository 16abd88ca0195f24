package com.evnera.tabs.profile

/**
 * The next page is loaded once fewer than this many items remain from the last visible one
 */
const val DISTANCE = 2
