/*
 * Runs the startup login check and the Facebook login for LoginFragment, reporting results through
 * LiveData. checkLogins first tries a stored user id against the API, or else a still-valid
 * Facebook token. loginWithFacebook starts the Facebook flow, whose result arrives only after
 * onActivityResult passes it to the CallbackManager. Paths that succeed save the user id, emit
 * openMainActivity and set loginChecked. Failures hide the logo, emit an error event, or both.
 */
package com.evnera.login

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.SocialLoginRequest
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.exceptions.WarningException
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.SettingsController

private const val TAG = "LoginFragmentViewModel"

/**
 * Requested on every Facebook login; the resulting token is what socialLogin sends to the API.
 */
val FACEBOOK_PERMISSIONS = arrayOf("public_profile", "email", "user_photos", "user_birthday", "user_gender")

class LoginFragmentViewModel : ViewModel() {
    // Receives Facebook results only through onActivityResult below.
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    // Event wrappers let the fragment take each user or error once. The plain Booleans are
    // re-applied whenever a view re-observes.
    val openMainActivity = MutableLiveData<Event<SocialLoginResponse.CurrentUser>>()
    val showLogo = MutableLiveData<Boolean>()
    val showLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Event<String>>()
    val errorId = MutableLiveData<Event<Int>>()

    // Set when a Facebook login starts; cleared on cancel, on error, or when socialLogin ends
    // either way.
    var loginInProgress: Boolean = false
    // True only after a login succeeded; hideLogo depends on it.
    var loginChecked = false


    fun hideLogo() {
        if (loginChecked) {
            showLogo.value = false
        }
    }


    fun loginWithFacebook(fragment: Fragment) {
        if (loginInProgress) {
            return
        }
        // Set before the Facebook screen opens, so a second tap returns early at the check above.
        loginInProgress = true
        LoginManager.getInstance()
            ?.logInWithReadPermissions(fragment, FACEBOOK_PERMISSIONS.toList())
        // Registered right after the login call; the result arrives later, through
        // onActivityResult.
        LoginManager.getInstance()?.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // loginInProgress stays true here; socialLogin clears it once the API answers.
                    socialLogin(fragment.requireContext(), SocialLoginRequest(loginResult.accessToken.token))
                }

                override fun onCancel() {
                    LoggerLocal.d(TAG, "facebook:onCancel")
                    loginInProgress = false
                }

                override fun onError(error: FacebookException) {
                    LoggerLocal.d(TAG, "facebook:onError", error)
                    errorId.value = Event(R.string.error_unknown)
                    loginInProgress = false
                }
            })
    }

    private fun socialLogin(context: Context, request: SocialLoginRequest) {
        // Loading stays visible until either callback below clears it.
        showLoading.value = true
        Api.getInstance().socialLogin(
            "fb",
            request,
            { response ->
                SettingsController.saveUser( context, response.user.id)
                // The saved id lets the next checkLogins take the stored-user path instead of the
                // Facebook token.
                openMainActivity.value = Event(response.user)
                showLoading.value = false
                loginInProgress = false
                loginChecked = true
            },
            { throwable ->
                showLogo.value = false
                showLoading.value = false
                loginInProgress = false
                if (throwable is WarningException) {
                    errorId.value = Event(throwable.errorMessageId)
                } else {
                    // Other failures show their message, or "Oops" when the throwable has none.
                    error.value = Event(throwable.message ?: "Oops")
                }
                LoggerLocal.e(TAG, "throwable" + throwable.localizedMessage)
            }
        )
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Must be called for activity results, or the FacebookCallback registered in
        // loginWithFacebook never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The logo stays shown while a stored user or a current Facebook token is checked. It is hidden
     * when there is neither or the check fails. loginChecked is set only on success.
     */
    fun checkLogins(context: Context) {
        showLogo.value = true
        val currentUser = SettingsController.getCurrentUser(context)
        LoggerLocal.d(TAG, "checkLogins: userId: $currentUser")
        if (currentUser == null) {
            // no stored user: a Facebook login the Facebook app left current is exchanged
            if (!checkFacebookLogin(context)) showLogo.value = false
        } else {
            // On success the same steps as a Facebook login follow. On failure only the logo is
            // hidden and no error is shown.
            Api.getInstance().currentUser(
                currentUser,
                { user ->
                    SettingsController.saveUser( context, user.id)
                    openMainActivity.value = Event(user)
                    showLoading.value = false
                    loginInProgress = false
                    loginChecked = true
                },
                { throwable ->
                    showLogo.value = false
                }
            )
        }
    }




    private fun checkFacebookLogin(context: Context): Boolean {
        showLogo.value = true
        var accessToken: AccessToken? = AccessToken.getCurrentAccessToken()
        // An expired token counts as not logged in, so no request is sent and the caller hides the
        // logo.
        var status = accessToken != null && !accessToken.isExpired
        LoggerLocal.e(TAG, "facebook:is logged in:" + status)
        if (status) {
            socialLogin(context, SocialLoginRequest(accessToken?.token ?: ""))
        }
        return status
    }

    // Hides the logo when SettingsController reports no stored email login.
    private fun checkEmailLogin(context: Context) {
        if (SettingsController.isLoggedInWithEmail(context)) {
            SettingsController.getLoginEmail(context)
            SettingsController.getLoginPassword(context)
        } else {
            showLogo.value = false
        }
    }

}
