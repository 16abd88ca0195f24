package com.evnera.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.MainActivity
import com.evnera.api.Api
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.SettingsController
import com.evnera.onboarding.OnboardingActivity
import com.evnera.onboarding.models.OnboardingMainFragmentViewModel

/**
 * What the login screens share: the sign-up fields (kept while the user goes back and forth between
 * its two screens) and the way out of the login once a user is known.
 */
class LoginActivityViewModel : ViewModel() {

    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /** "male" or "female". */
    val sex = MutableLiveData<String>()
    /** The birth date as "Y-M-D", and its parts; month is 0-based, as in Calendar. */
    val bday = MutableLiveData<String>()
    val year = MutableLiveData<Int>()
    val month = MutableLiveData<Int>()
    val day = MutableLiveData<Int>()

    fun setUserCredentials(name: String, email: String, password: String) {
        this.name.value = name
        this.email.value = email
        this.password.value = password
    }

    /**
     * Stores the user, loads the full user into DataController, then opens the onboarding while a step
     * of it is pending, else the main screen with the extra "CurrentUser", and finishes [context], the
     * LoginActivity. If the full user can't be loaded, the login screen stays.
     */
    fun openMainOrOnboarding(context: Context, user: SocialLoginResponse.CurrentUser) {
        DataController.instance.socialUser = user
        SettingsController.saveUser(context, user.id)
        Api.getInstance().getCurrentUser(user.id, { currentUser ->
            DataController.instance.currentUser = currentUser
            val intent = if (isOnboardingPending(context, user, currentUser)) {
                Intent(context, OnboardingActivity::class.java)
            } else {
                Intent(context, MainActivity::class.java).putExtra("CurrentUser", user)
            }
            context.startActivity(intent)
            (context as? Activity)?.finish()
        })
    }

    /**
     * The onboarding router's steps: a first photo and places to visit (each until skipped), then the
     * profile's details, pending while none of them is set.
     */
    private fun isOnboardingPending(context: Context, user: SocialLoginResponse.CurrentUser, currentUser: CurrentUserResponse) =
        OnboardingMainFragmentViewModel.isPhotoPending(context, currentUser) ||
            OnboardingMainFragmentViewModel.areDestinationsPending(context, user) ||
            listOf(currentUser.aboutMe, currentUser.height, currentUser.weight, currentUser.eyes, currentUser.hair, user.nationalityId)
                .all { it == null || it == "" }
}
