/*
 * Fetches the user's verification state into a plain LiveData. Unlike VerifyViewModel's, it hands
 * the latest answer to every new observer. A failed fetch is only logged and leaves the last
 * value.
 */
package com.evnera.tabs.userprofile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.responses.VerifyResponse
import com.evnera.helpers.LoggerLocal

private const val TAG = "VerifyWaitingViewModel"

class VerifyWaitingViewModel: ViewModel() {
    val verifyResponse = MutableLiveData<VerifyResponse>()

    fun getVerification(currentUserId: Int) {
        Api.getInstance().getVerification(
                currentUserId,
                onSuccess = { verifyResponse.value = it },
                onError = { LoggerLocal.e(TAG, it.toString()) }
        )
    }
}
