/*
 * Posts a new trip through the shared Api client and reports the outcome as one-shot Event values
 * that an observing screen consumes.
 */
package com.evnera.tabs.trips.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.requests.CreateTripRequest
import com.evnera.api.responses.MyTripsResponse
import com.evnera.exceptions.WarningException
import com.evnera.helpers.Event

class AddNewTripViewModel : ViewModel() {

    val errorMessageId = MutableLiveData<Event<Int>>()
    val tripCreated = MutableLiveData<Event<Boolean>>()

    fun setError(messageId: Int) {
        errorMessageId.value = Event(messageId)
    }


    /**
     * On success, Event(true) is posted to tripCreated and the response body is not read. If the
     * error is a WarningException, its message id is posted. Other errors post nothing.
     */
    fun addNewTrip(currentUserId: Int, createTripRequest: CreateTripRequest) {
        Api.getInstance().createTrip(
            currentUserId,
            createTripRequest,
            onSuccess = { response: MyTripsResponse ->
                tripCreated.value = Event(true)
            },
            onError = { error: Throwable ->
                if (error is WarningException) {
                    setError(error.errorMessageId)
                }
            }
        )
    }

}
