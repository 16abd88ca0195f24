/*
 * Holds LiveData fields for a Facebook profile screen: an uploaded photo URL, plus errors as text
 * or resource ids, each wrapped in Event.
 */
package com.evnera.tabs.profile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.helpers.Event

private const val TAG = "MyProfileFBViewModel"

class MyProfileFacebookViewModel : ViewModel() {
    val uploadedSocialPhoto = MutableLiveData<Event<String>>()
    val error = MutableLiveData<Event<String>>()
    val errorId = MutableLiveData<Event<Int>>()
}
