/*
 * Holds a profile-visitors paging controller; every error it reports replaces errorMessage with
 * that throwable's message.
 */
package com.evnera.tabs.profile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.helpers.ProfileVisitorsPagingController

class ProfileVisitorsViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()

    val paging = ProfileVisitorsPagingController { throwable -> errorMessage.value = throwable.message }
}
