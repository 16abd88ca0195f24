/*
 * Holds the trips screen's state. A paging controller posts the message of any failure to
 * errorMessage, and the current user is loaded on demand from the Api client.
 */
package com.evnera.tabs.trips.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.TripsPagingController

class TripsViewModel : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    val currentUser = MutableLiveData<SocialLoginResponse.CurrentUser>()

    val paging = TripsPagingController { error ->
        errorMessage.value = error.message
    }


    /**
     * A failure is only logged, so currentUser keeps its previous value.
     */
    fun getCurrentUser(currentUserId: Int) {
        LoggerLocal.d("Trip", "getCurrentUser")
        Api.getInstance().currentUser(
            currentUserId,
            onSuccess = { user ->
                currentUser.value = user
            },
            onError = { error ->
                LoggerLocal.e("Trip", error.toString())

            }
        )
    }
}
