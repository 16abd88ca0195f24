/*
 * Fetches or uploads the user's verification and reports the answer through verifyResponse, and
 * fetches the current user into currentUser. getVerification and sendVerification both deliver
 * into the same LiveData, so an observer cannot tell which call produced an answer. Errors are
 * only logged, so a failed call leaves the previous values in place.
 */
package com.evnera.tabs.userprofile.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.api.responses.VerifyResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.LoggerLocal

import java.io.File

private const val TAG = "VerifyViewModel"

class VerifyViewModel: ViewModel() {

    /**
     * Each answer reaches one observer once: coming back to the verify screen must not act on the
     * answer that led to the waiting screen before.
     */
    val verifyResponse = object : MutableLiveData<VerifyResponse>() {
        // One flag is shared by all observers. Whichever wrapped observer runs first after
        // setValue clears it, and it stays false, so a new observer is not handed the stored
        // value.
        private var pending = false

        override fun setValue(value: VerifyResponse?) {
            pending = true
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in VerifyResponse>) {
            super.observe(owner) {
                if (pending) {
                    pending = false
                    observer.onChanged(it)
                }
            }
        }
    }
    val currentUser = MutableLiveData<SocialLoginResponse.CurrentUser>()

    fun getVerification(currentUserId: Int) {
        Api.getInstance().getVerification(
                currentUserId,
                onSuccess = { verifyResponse.value = it },
                onError = { LoggerLocal.e(TAG, it.toString()) }
        )
    }

    fun sendVerification(file: File) {
        Api.getInstance().sendVerification(
                DataController.getInstance().currentUser.id,
                file,
                onSuccess = { verifyResponse.value = it },
                onError = { LoggerLocal.e(TAG, it.toString()) }
        )
    }

    fun getCurrentUser(currentUserId: Int) {
        Api.getInstance().currentUser(
                currentUserId,
                onSuccess = { currentUser.value = it },
                onError = { LoggerLocal.e(TAG, it.toString()) }
        )
    }
}
