/*
 * Links onboarding screens and the object that collects their data. A chosen photo or a location
 * is pushed in, and observers bound to a LifecycleOwner receive it wrapped in Event.
 */
package com.evnera.onboarding.contracts

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evnera.helpers.Event
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import com.evnera.tabs.profile.MyProfileFragment

interface OnboardingDataCollector {
    fun uploadPhotoFromFb(facebookPhotoSelectionResult:FacebookPhotoSelectionResult)
    fun addLocation(location:MyProfileFragment.Location)
    fun  observeLocation(owner: LifecycleOwner,observer:Observer<Event<MyProfileFragment.Location>>)
    fun  observeUploadPhotoFromFb(owner: LifecycleOwner,observer:Observer<Event<FacebookPhotoSelectionResult>>)
    fun isLocationAdded():Boolean
}
