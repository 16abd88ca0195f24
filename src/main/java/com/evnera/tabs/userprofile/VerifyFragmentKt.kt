package com.evnera.tabs.userprofile

/**
 * Request code tying the camera result back to VerifyFragment.onActivityResult.
 */
internal const val REQUEST_TAKE_PHOTO = 3
