package com.evnera.api.requests

/**
 * The access token the social network gave at sign-in.
 */
class SocialLoginRequest(val accessToken: String)
