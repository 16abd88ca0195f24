package com.evnera.tabs.adapters

/**
 * This log tag is file-private, so only code in this file can see it.
 */
private const val TAG = "FavoritesAdapter"
