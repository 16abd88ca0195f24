@file:JvmName("LoginFragmentKt")

package com.evnera.login

/**
 * Private to this file, so only code in this file can use it.
 */
private const val TAG = "LoginFragment"
