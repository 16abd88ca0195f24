/*
 * Owns a paging controller and turns each error it reports into the throwable's message, posted on
 * errorMessage for observers.
 */
package com.evnera.tabs.profile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.helpers.GivenPhotoPermitsPagingController

class GivenPhotoPermitsViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()

    val paging: GivenPhotoPermitsPagingController

    init {
        // The callback sets LiveData.value directly, so the controller must invoke it on the main
        // thread.
        paging = GivenPhotoPermitsPagingController { throwable ->
            errorMessage.value = throwable.message
        }
    }



}
