package com.evnera.onboarding

/**
 * File-private argument keys that only code in this file can read.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
