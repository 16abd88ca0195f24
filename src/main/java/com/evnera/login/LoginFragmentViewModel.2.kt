package com.evnera.login

private const val TAG = "LoginFragmentViewModel"

/**
 * Permission names requested from Facebook when logging in with it.
 */
val FACEBOOK_PERMISSIONS = arrayOf("public_profile", "email", "user_photos", "user_birthday", "user_gender")
