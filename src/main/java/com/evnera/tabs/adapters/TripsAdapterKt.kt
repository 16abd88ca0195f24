package com.evnera.tabs.adapters

/**
 * Log tag, visible only inside this file.
 */
private const val TAG = "TripsAdapter"
