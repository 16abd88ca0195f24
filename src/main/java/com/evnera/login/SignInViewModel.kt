/*
 * Holds sign-in state for SignInFragment. login sends the credentials through the Api singleton
 * and publishes the outcome on three LiveData fields. On success it stores the user id and then
 * posts the response. On failure it posts either a resource id or a text message wrapped in Event.
 */
package com.evnera.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.api.Api
import com.evnera.api.requests.LoginRequest
import com.evnera.api.responses.LoginResponse
import com.evnera.exceptions.WarningException
import com.evnera.helpers.Event
import com.evnera.helpers.SettingsController

private const val TAG = "ForgotViewModel"

class SignInViewModel : ViewModel() {
    /**
     * Observed by the fragment, which opens the next screen when success is true.
     */
    val signInResponse = MutableLiveData<LoginResponse>()
    val errorMessageId = MutableLiveData<Event<Int>>()
    val errorMessage = MutableLiveData<Event<String>>()


    fun setError(messageId: Int) {
        errorMessageId.value = Event(messageId)
    }
    fun setError(message: String) {
        errorMessage.value = Event(message)
    }


    fun login(context: Context, email: String, password: String) {
        Api.getInstance().login(
            LoginRequest(email, password),
            {
                // Stored before the value is set, because observers react to signInResponse by
                // navigating away.
                SettingsController.saveUser(context, it.user.id)
                signInResponse.value = it
            },
            {
                // A WarningException supplies a string resource id; any other error uses its
                // message, or "Oops" when that is null.
                if (it is WarningException)
                    setError(it.errorMessageId)
                else {
                    setError(it.message ?: "Oops")
                }
            }
        )
    }
}
