package com.evnera.onboarding.models

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.api.Api
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.PREF_SKIP_COUNTRIES
import com.evnera.helpers.PREF_SKIP_PHOTO
import com.evnera.helpers.SettingsController

private const val TAG = "OnboardingMainVM"

/**
 * The step router: checkInfo reloads the current user and sends one event for the next pending
 * step, in order photo, destinations, then the profile (completed). setEmail has no trigger: the
 * user object carries no e-mail and the e-mail screen saves none.
 */
class OnboardingMainFragmentViewModel : ViewModel() {
    val uploadPhoto = MutableLiveData<Event<Boolean>>()
    val setEmail = MutableLiveData<Event<Boolean>>()
    val setDestinations = MutableLiveData<Event<Boolean>>()
    val completed = MutableLiveData<Event<Boolean>>()
    val finish = MutableLiveData<Event<Boolean>>()

    fun checkInfo(context: Context) {
        val data = DataController.instance
        Api.instance.getCurrentUser(data.currentUser.id, { user ->
            data.currentUser = user
            val skipPhoto = SettingsController.load(PREF_SKIP_PHOTO, false, context)
            val skipCountries = SettingsController.load(PREF_SKIP_COUNTRIES, false, context)
            when {
                user.photos.isEmpty() && !skipPhoto -> uploadPhoto.value = Event(true)
                data.socialUser?.wantsVisit.isNullOrEmpty() && !skipCountries -> setDestinations.value = Event(true)
                else -> completed.value = Event(true)
            }
        }, {
            // The user can't be loaded: the fragment logs out and closes onboarding.
            LoggerLocal.e(TAG, it.toString())
            finish.value = Event(true)
        })
    }
}
