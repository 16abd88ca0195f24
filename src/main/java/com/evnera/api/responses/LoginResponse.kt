/*
 * Login answer: a success flag and the user, typed as SocialLoginResponse.CurrentUser.
 */
package com.evnera.api.responses

class LoginResponse(val success: Boolean, val user: SocialLoginResponse.CurrentUser)
