package com.evnera.onboarding

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.TestBackend.call
import com.evnera.api.Api
import com.evnera.api.requests.SocialLoginRequest
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.PREF_SKIP_COUNTRIES
import com.evnera.helpers.PREF_SKIP_PHOTO
import com.evnera.helpers.SettingsController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Issue 6: OnboardingActivity's steps against the backend stand-in, the user set as the login leaves it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private lateinit var act: ActivityController<OnboardingActivity>
    private val app get() = RuntimeEnvironment.getApplication()
    private val current get() =
        (act.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Before
    fun start() {
        TestBackend.start()
        SettingsController.preferences = null
    }

    @After
    fun stop() {
        if (::act.isInitialized) act.pause().stop().destroy()
    }

    /** A Facebook sign-in the stand-in has not seen: a new user with no photo and no destination. */
    private fun newUser() =
        (call { ok, err -> Api.getInstance().socialLogin("fb", SocialLoginRequest("fb-${System.nanoTime()}"), ok, err) } as SocialLoginResponse).user

    private fun open(
        user: SocialLoginResponse.CurrentUser,
        full: CurrentUserResponse = call { ok, err -> Api.getInstance().getCurrentUser(user.id, ok, err) } as CurrentUserResponse
    ): OnboardingActivity {
        DataController.getInstance().socialUser = user
        DataController.getInstance().currentUser = full
        act = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        return act.get()
    }

    @Test
    fun o1RouterOpensEachPendingStepInTurn() {
        open(newUser())
        val photo = await { current as? OnboardingUploadPhotoFragment }
        photo.binding.onboardingContinueBtn.performClick()
        val destinations = await { current as? OnboardingDestinationFragment }
        destinations.binding.onboardingDestinationContinueBtn.performClick()
        await { current as? OnboardingCompleteProfileFragment }
    }

    @Test
    fun routerSkipsDoneStepsAndLeavesWhenTheUserIsGone() {
        val user = newUser()
        SettingsController.save(PREF_SKIP_PHOTO, true, app)
        val full = open(user).let { DataController.getInstance().currentUser }
        await { current as? OnboardingDestinationFragment }
        act.pause().stop().destroy()

        SettingsController.save(PREF_SKIP_COUNTRIES, true, app)
        open(user)
        await { current as? OnboardingCompleteProfileFragment }
        act.pause().stop().destroy()

        // a seed user has a photo and destinations
        open(TestBackend.login("tom@seed.example"))
        await { current as? OnboardingCompleteProfileFragment }
        act.pause().stop().destroy()

        // the user can't be loaded any more: logged out, onboarding closed
        SettingsController.saveUser(app, user.id)
        TestBackend.server.store.accounts.remove(user.id)
        open(user, full)
        await { act.get().isFinishing.takeIf { it } }
        assertEquals(null, SettingsController.getCurrentUser(app))
    }
}
