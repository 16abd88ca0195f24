package com.evnera.api

private const val TAG = "Api"

/**
 * Ends with a slash so relative paths such as auth/login resolve beneath apiv1/.
 */
private const val BASE_URL = "https://www.app-backend.example/apiv1/"
