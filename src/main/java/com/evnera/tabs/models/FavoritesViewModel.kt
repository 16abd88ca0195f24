/*
 * Exposes one paging controller for favorites and routes the message of each paging error into
 * errorMessage for observers.
 */
package com.evnera.tabs.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.helpers.FavoritePagingController

class FavoritesViewModel : ViewModel() {

    val errorMessage = MutableLiveData<String>()

    val paging = FavoritePagingController(
            errorHandler = { errorMessage.value = it.message }
    )

}
