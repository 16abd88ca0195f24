package com.evnera.onboarding

/**
 * File-private constant, visible only to code in this file.
 */
private const val DISTANCE = 5
