/*
 * Sends the forgot-password request through Api and turns the outcome into one-shot Events on
 * LiveData for the screen to observe.
 */
package com.evnera.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.api.Api
import com.evnera.api.requests.ForgotPasswordRequest
import com.evnera.api.responses.ForgotResponse
import com.evnera.exceptions.WarningException
import com.evnera.helpers.Event

private const val TAG ="ForgotViewModel"
class ForgotPasswordViewModel : ViewModel() {
    val forgotPasswordResponse = MutableLiveData<Event<ForgotResponse>>()

    val errorMessageId = MutableLiveData<Event<Int>>()
    val errorMessage = MutableLiveData<Event<String>>()

    fun setError(messageId: Int) {
        errorMessageId.value = Event(messageId)
    }

    fun setError(message: String) {
        errorMessage.value = Event(message)
    }

    /**
     * A WarningException supplies a string resource id for errorMessageId. Any other failure posts
     * its message to errorMessage, or "Oops" when it has none.
     */
    fun forgotPassword(email : String){
        Api.getInstance().forgotPassword(
            ForgotPasswordRequest(email),
            onSuccess = { forgotPasswordResponse.value = Event(it) },
            onError = { t ->
                if (t is WarningException){
                    setError(t.errorMessageId)
                } else {
                    setError(t.message ?: "Oops")
                }
            }
        )
    }
}
