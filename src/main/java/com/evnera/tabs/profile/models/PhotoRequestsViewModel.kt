/*
 * Holds a photo-requests paging controller and passes each error's message, which may be null, to
 * errorMessage observers.
 */
package com.evnera.tabs.profile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.helpers.PhotoRequestsPagingController

class PhotoRequestsViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()

    val paging = PhotoRequestsPagingController { throwable -> errorMessage.value = throwable.message }
}
