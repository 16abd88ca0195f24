/*
 * Holds onboarding state shared across this activity's fragments as LiveData. Location and
 * Facebook photo choices are wrapped in a new Event on each post, and fragments read them through
 * Event's accessors. Every setter assigns value directly, so calls must come from the main thread.
 */
package com.evnera.onboarding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.evnera.api.responses.Nationalities
import com.evnera.helpers.Event
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import com.evnera.tabs.profile.MyProfileFragment

class OnboardingActivityViewModel : ViewModel() {

    val location = MutableLiveData<Event<MyProfileFragment.Location>>()
    /**
     * Set only by addLocation and never reset, so it stays true after the first location.
     */
    var isLocationAdded = false
    val uploadFbPhoto = MutableLiveData<Event<FacebookPhotoSelectionResult>>()

    val myNationality = MutableLiveData<Nationalities>()
    var myLanguagesIds = MutableLiveData<ArrayList<Int>>()
    val myLanguagesNames = MutableLiveData<ArrayList<String>>()


    fun setMyNationality(nationality: Nationalities) {
        myNationality.value = nationality
    }

    fun setMyLanguagesIds(languagesIds: ArrayList<Int>) {
        myLanguagesIds.value = languagesIds
    }

    fun addLocation(location: MyProfileFragment.Location) {
        // A fresh Event per call, so posting the same location twice still delivers two events.
        this.location.value = Event(location)
        isLocationAdded = true
    }

    fun observeLocation(
        owner: LifecycleOwner,
        observer: Observer<Event<MyProfileFragment.Location>>
    ) {
        // An observer that starts observing after a value was set receives the latest value right
        // away.
        location.observe(owner, observer)
    }

    fun uploadPhotoFromFb(facebookPhotoSelectionResult: FacebookPhotoSelectionResult) {
        uploadFbPhoto.value = Event(facebookPhotoSelectionResult)
    }

    fun observeUploadPhotoFromFb(
        owner: LifecycleOwner,
        observer: androidx.lifecycle.Observer<Event<FacebookPhotoSelectionResult>>
    ) {
        uploadFbPhoto.observe(owner, observer)
    }

}
