/*
 * Loads the current user by id into a LiveData and exposes a gallery paging controller whose
 * errors feed errorMessage.
 */
package com.evnera.tabs.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.GalleryPagingController
import com.evnera.helpers.LoggerLocal

class TravelersViewModel: ViewModel() {

    /**
     * A fetch failure is only logged, not posted to errorMessage, so currentUser keeps its last
     * value.
     */
    fun getCurrentUser(currentUserId: Int) {
        LoggerLocal.d("Travelers", "getCurrentUser")
        Api.getInstance()
            .currentUser(
                currentUserId,
                onSuccess = { currentUser.value = it },
                onError = { LoggerLocal.e("Travelers", it.toString()) }
            )
    }

    /**
     * Although it is declared below getCurrentUser, this field is initialised at construction,
     * before any call can set it.
     */
    val currentUser = MutableLiveData<SocialLoginResponse.CurrentUser>()

    val errorMessage = MutableLiveData<String>()
    val paging = GalleryPagingController(
            errorHandler = { errorMessage.value = it.message }
    )


}
