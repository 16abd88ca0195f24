/*
 * Sets the JVM class name for this file, which holds only a private tag constant.
 */
@file:JvmName("SearchFragmentKt")

package com.evnera.tabs.travelers

private const val TAG = "SearchFragment"
