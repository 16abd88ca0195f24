/*
 * Holds a sign-up result: an auth flag, optional message, status and error, a TmpUser with id and
 * email, and the current user.
 */
package com.evnera.api.responses

class SignUpResponse(
        val auth: Boolean,
        val message: String?,
        val eventStatus: String?,
        val tmpUser: TmpUser?,
        val error: String?,
        val user: SocialLoginResponse.CurrentUser?

){

    class TmpUser(
        val tmpId: Long?,
        val email: String?
    )

}
