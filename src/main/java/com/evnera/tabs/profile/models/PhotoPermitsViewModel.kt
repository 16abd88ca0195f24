/*
 * Holds a photo-permits paging controller whose reported errors become errorMessage's value; an
 * error with no message sets null.
 */
package com.evnera.tabs.profile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.helpers.PhotoPermitsPagingController

class PhotoPermitsViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()

    val paging = PhotoPermitsPagingController { throwable -> errorMessage.value = throwable.message }
}
