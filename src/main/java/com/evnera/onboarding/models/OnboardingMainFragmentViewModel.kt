package com.evnera.onboarding.models

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.api.Api
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.PREF_SKIP_COUNTRIES
import com.evnera.helpers.PREF_SKIP_PHOTO
import com.evnera.helpers.SettingsController

private const val TAG = "OnboardingMainVM"

/**
 * The step router: checkInfo reloads the user and sends one event for the next pending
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
        // The user as the server has it now: photos from the full user, destinations from the signed-in one
        val onError = { e: Throwable ->
            // The user can't be loaded: the fragment logs out and closes onboarding.
            LoggerLocal.e(TAG, e.toString())
            finish.value = Event(true)
        }
        Api.instance.currentUser(data.currentUser.id, { signedIn ->
            data.socialUser = signedIn
            Api.instance.getCurrentUser(signedIn.id, { user ->
                data.currentUser = user
                when {
                    isPhotoPending(context, user) -> uploadPhoto.value = Event(true)
                    areDestinationsPending(context, signedIn) -> setDestinations.value = Event(true)
                    else -> completed.value = Event(true)
                }
            }, onError)
        }, onError)
    }

    /** The router's rule, which the login also follows: each step is pending until done or skipped. */
    companion object {
        fun isPhotoPending(context: Context, user: CurrentUserResponse) =
            user.photos.isEmpty() && !SettingsController.load(PREF_SKIP_PHOTO, false, context)

        fun areDestinationsPending(context: Context, signedIn: SocialLoginResponse.CurrentUser) =
            signedIn.wantsVisit.isNullOrEmpty() && !SettingsController.load(PREF_SKIP_COUNTRIES, false, context)
    }
}
