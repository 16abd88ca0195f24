/*
 * Sends payment data for the current user through the shared API and publishes the returned user
 * once the server accepts it. On success the user replaces DataController's socialUser first and
 * is then wrapped in an Event for observers. Failures are only logged, so observers hear nothing.
 */
package com.evnera.tabs.userprofile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.tabs.profile.MyProfileFragment

private const val TAG = "PayToChatViewModel"

class PayToChatViewModel: ViewModel() {

    /**
     * Emits only on success, wrapping the user who came back with the payment response.
     */
    val paymentSent = MutableLiveData<Event<SocialLoginResponse.CurrentUser>>()

    fun sendPaymentData(paymentRequest: MyProfileFragment.PaymentRequest) {
        Api.getInstance().sendPaymentData(
                DataController.getInstance().currentUser.id,
                paymentRequest,
                onSuccess = {
                    DataController.getInstance().socialUser = it.user
                    paymentSent.value = Event(it.user)
                },
                onError = {
                    LoggerLocal.e(TAG, "sendPaymentData throw")
                }
        )
    }

}
