/*
 * Files a report against another user and exposes the outcome as LiveData. A success yields the
 * raw response body, and a failure yields a string resource id wrapped in an Event. setError is
 * public, so screens can post their own messages through the same channel.
 */
package com.evnera.tabs.userprofile.models

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.requests.ReportUserRequest
import com.evnera.exceptions.WarningException
import com.evnera.helpers.Event

import okhttp3.ResponseBody

private const val TAG = "ReportViewModel"

class ReportUserViewModel: ViewModel() {

    val reportUserResponse = MutableLiveData<ResponseBody>()
    val errorMessageId = MutableLiveData<Event<Int>>()

    fun setError(@StringRes messageId: Int) {
        errorMessageId.value = Event(messageId)
    }

    fun report(reason: String, userId: Int, currentUserId: Int) {
        // userId is the reported user; currentUserId is passed separately to identify who reports.
        val request = ReportUserRequest(reason, userId)

        // Only a WarningException produces a message; any other error is dropped, so the screen
        // gets neither a response nor an error for it.
        Api.getInstance().reportUser(
                currentUserId,
                request,
                onSuccess = {
                    reportUserResponse.value = it
                },
                onError = {
                    when (it) {
                        is WarningException -> setError(it.errorMessageId)
                    }
                }
        )
    }


}
