@file:JvmName("LanguagesFragmentKt")

package com.evnera.tabs.travelers

/**
 * File-private, so it cannot clash with same-named constants in other files of this package.
 */
private const val DISTANCE = 5
