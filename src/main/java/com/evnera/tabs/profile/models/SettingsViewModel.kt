/*
 * Wraps three server calls: logout, push-token registration and account deletion. Each ends in a
 * one-shot Event on its own LiveData, true on success and false after the error is logged. The
 * Event wrapper lets a screen that observes again, for example after rotation, handle each answer
 * only once.
 */
package com.evnera.tabs.profile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.api.Api
import com.evnera.api.requests.TokenRequest
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal

private const val TAG = "SettingsViewModel"

class SettingsViewModel : ViewModel() {
    val logoutSent = MutableLiveData<Event<Boolean>>()
    val tokenSent = MutableLiveData<Event<Boolean>>()
    val deleteAccountSent = MutableLiveData<Event<Boolean>>()

    fun logout() {
        Api.getInstance().logout({ logoutSent.value = Event(true) },
                { LoggerLocal.e(TAG, it.toString()); logoutSent.value = Event(false) })
    }

    fun sendToken(token: String) {
        Api.getInstance().sendToken(TokenRequest(token), { tokenSent.value = Event(true) },
                { LoggerLocal.e(TAG, it.toString()); tokenSent.value = Event(false) })
    }

    fun deleteAccount(userId: Int) {
        Api.getInstance().deleteAccount(userId, { deleteAccountSent.value = Event(true) },
                { LoggerLocal.e(TAG, it.toString()); deleteAccountSent.value = Event(false) })
    }
}
