/*
 * Robolectric tests that drive OnboardingActivity through its steps against TestBackend's server
 * and read the results back from that server's account store. Each test makes a fresh social-login
 * user with newUser, and open puts that user and its full profile into DataController before
 * building the activity. The tests then poll `current`, the navigation host's primary fragment,
 * until the expected step shows. The saved skip flags PREF_SKIP_PHOTO and PREF_SKIP_COUNTRIES pick
 * the step the router starts at. start must run before any call to the server, and stop only tears
 * down an activity that open actually built.
 */
package com.evnera.onboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.evnera.MainActivity
import com.evnera.helpers.Constants
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.TestBackend.call
import com.evnera.api.Api
import com.evnera.api.requests.SocialLoginRequest
import com.evnera.api.requests.WantsToVisitRequest
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.PREF_SKIP_COUNTRIES
import com.evnera.helpers.PREF_SKIP_PHOTO
import com.evnera.helpers.SettingsController
import com.evnera.tabs.observers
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
    /**
     * Set by open and replaced each time a test opens the activity again, so it always points at
     * the newest controller.
     */
    private lateinit var act: ActivityController<OnboardingActivity>
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read fresh on every access, because navigation and recreate swap in new fragment instances.
     * It is null until the host has a primary fragment, which is why every await uses a safe cast.
     */
    private val current get() =
        (act.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Before
    fun start() {
        TestBackend.start()
        // A static shared across tests; cleared so no test starts with the preferences object an
        // earlier test left there.
        SettingsController.preferences = null
    }

    @After
    fun stop() {
        // A test can fail before open runs, so the controller is torn down only if it was
        // assigned; the calls walk down from the resumed state setup leaves it in.
        if (::act.isInitialized) act.pause().stop().destroy()
    }

    /** A Facebook sign-in the stand-in has not seen: a new user with no photo and no destination. */
    private fun newUser() =
        (call { ok, err -> Api.getInstance().socialLogin("fb", SocialLoginRequest("fb-${System.nanoTime()}"), ok, err) } as SocialLoginResponse).user

    /**
     * The default for full is evaluated at call time and fetches the profile from the server.
     * routerSkipsDoneStepsAndLeavesWhenTheUserIsGone passes an older copy so DataController holds
     * a profile that the server no longer has.
     */
    private fun open(
        user: SocialLoginResponse.CurrentUser,
        full: CurrentUserResponse = call { ok, err -> Api.getInstance().getCurrentUser(user.id, ok, err) } as CurrentUserResponse
    ): OnboardingActivity {
        // Both users are set before setup so they are already in place when the activity is
        // created and resumed.
        DataController.getInstance().socialUser = user
        DataController.getInstance().currentUser = full
        act = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        return act.get()
    }

    @Test
    fun o1RouterOpensEachPendingStepInTurn() {
        // A new user has neither a photo nor a destination, so the router starts at the photo
        // step; continuing there with nothing picked moves on to destinations, then to the
        // profile.
        open(newUser())
        val photo = await { current as? OnboardingUploadPhotoFragment }
        photo.binding.onboardingContinueBtn.performClick()
        val destinations = await { current as? OnboardingDestinationFragment }
        destinations.binding.onboardingDestinationContinueBtn.performClick()
        await { current as? OnboardingCompleteProfileFragment }
    }

    /** Opens the photo step's source dialog and picks item [item]. */
    private fun chooseSource(photo: OnboardingUploadPhotoFragment, item: Int) {
        photo.binding.uploadPhotoImageView.performClick()
        // Item indexes as these tests use them: 0 opens the library pick, 1 the camera, and 2 the
        // Facebook albums.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        // Runs the work the click posted, so the started intent is recorded before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun o2LibraryPickAndCameraPhotoAreUploaded() {
        val user = newUser()
        val photo = open(user).let { await { current as? OnboardingUploadPhotoFragment } }
        chooseSource(photo, 0)
        val uri = Uri.parse("content://media/internal/images/media/7")
        // Gives the content resolver three bytes to return for this uri, so the app has something
        // to upload.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // Takes the recorded intent off the activity's list, so a later call sees only the next
        // one started.
        val pick = shadowOf(act.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        shadowOf(act.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

        val url = await { photo.viewModel.uploadedSocialPhoto.value?.peekContent() }
        val kept = TestBackend.server.store.accounts[user.id]!!.photos.single()
        // substringBefore("//") leaves the server's scheme with its colon; for example "http:".
        // The returned url must carry that scheme and end with the file name the store kept.
        assertTrue(url, url.startsWith(TestBackend.server.url.substringBefore("//")) && url.endsWith(kept.file))

        // the camera writes into the file handed to it through the FileProvider
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        chooseSource(photo, 1)
        val capture = shadowOf(act.get()).nextStartedActivityForResult
        assertEquals("com.evnera.fileprovider", (capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))!!.authority)
        // Plays the camera's part: the bytes go straight into the file the fragment created before
        // the result arrives.
        photo.photoFile!!.writeBytes(byteArrayOf(4, 5, 6))
        shadowOf(act.get()).receiveResult(capture.intent, Activity.RESULT_OK, null)
        // Passes only once a second photo is stored, that is, once the capture was uploaded beside
        // the library pick.
        await { TestBackend.server.store.accounts[user.id]!!.photos.takeIf { it.size == 2 } }

        // the app is rebuilt from its saved state while the camera is open; the capture lands there
        chooseSource(photo, 1)
        val again = shadowOf(act.get()).nextStartedActivityForResult
        // Written before recreate, through the old fragment, which is where the pending capture's
        // file path lives.
        photo.photoFile!!.writeBytes(byteArrayOf(7, 8, 9))
        act.recreate()
        // The check against the old instance waits for the rebuilt fragment rather than the
        // destroyed one.
        await { (current as? OnboardingUploadPhotoFragment)?.takeIf { it !== photo } }
        // Delivers the result with the old request code to the recreated activity, as a result
        // that lands after a rebuild would arrive. A third stored photo shows the file path
        // survived the saved state.
        shadowOf(act.get()).callOnActivityResult(again.requestCode, Activity.RESULT_OK, null)
        await { TestBackend.server.store.accounts[user.id]!!.photos.takeIf { it.size == 3 } }
    }

    /** Facebook's SDK set up with a signed-in token, so the albums load at once. */
    private fun facebookSignedIn() {
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("client")
        // An executor that drops every task, so nothing the SDK queues for the background ever
        // runs.
        FacebookSdk.setExecutor { }
        FacebookSdk.sdkInitialize(app)
        AccessToken.setCurrentAccessToken(AccessToken("token", "1", "55", null, null, null, null, null, null, null))
    }

    /** Lets the main looper run for about a second, long enough for a request that is coming to land. */
    private fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun o3FacebookAlbumPhotoIsPickedAndUploaded() {
        facebookSignedIn()
        val user = newUser()
        val step = open(user).let { await { current as? OnboardingUploadPhotoFragment } }
        // Counted before the albums replace the step's view; the count is compared again after
        // returning.
        val observers = step.viewModel.uploadedSocialPhoto.observers()
        chooseSource(step, 2)

        val albums = await { current as? AlbumFragment }.requireView().findViewById<RecyclerView>(R.id.albumRecyclerView)
        // Album row 0 opens its photos; photo row 0 hands the picked photo back to the upload
        // step.
        await { albums.findViewHolderForAdapterPosition(0) }.itemView.performClick()

        val photos = await { current as? FacebookPhotosFragment }.requireView().findViewById<RecyclerView>(R.id.fbPhotosRecyclerView)
        await { photos.findViewHolderForAdapterPosition(0) }.itemView.performClick()

        val photo = await { current as? OnboardingUploadPhotoFragment }
        val url = await { photo.viewModel.uploadedSocialPhoto.value?.peekContent() }
        assertTrue(url, url.endsWith(TestBackend.server.store.accounts[user.id]!!.photos.single().file))
        // the step's observer went with the view the albums replaced
        assertEquals(observers, photo.viewModel.uploadedSocialPhoto.observers())
    }

    @Test
    fun o4SearchedPlaceIsAddedAndListed() {
        val user = newUser()
        // With the photo step skipped, the router opens at destinations.
        SettingsController.save(PREF_SKIP_PHOTO, true, app)
        val destination = open(user).let { await { current as? OnboardingDestinationFragment } }
        destination.binding.onboardingDestinationEditText.performClick()
        val search = await { current as? OnboardingLocationsFragment }
        search.requireView().findViewById<EditText>(R.id.locationSearchEditText).setText("Paris")
        // Advances the clock past the search field's delay, so the query for "Paris" goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val found = search.requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)
        await { found.findViewHolderForAdapterPosition(0) }.itemView.performClick()

        val list = await { (current as? OnboardingDestinationFragment)?.binding?.destinationCountriesRecyclerView }
        val row = await { list.findViewHolderForAdapterPosition(0) as DestinationLocationsAdapter.ViewHolder? }
        assertEquals("Paris, France", row.countryNameTextView.text.toString())
        // The server's wants-visit list must hold only the picked place's id, so a second insert
        // would fail this check.
        await { TestBackend.server.store.accounts[user.id]!!.wantsVisit.takeIf { it == listOf("pl-paris") } }
    }

    private fun tapRow(fragment: Fragment, position: Int) {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)
        // findViewHolderForAdapterPosition needs a layout pass, so the row is awaited instead of
        // being read at once.
        await { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    /** Opens the number picker of row [row], turns it to [value] and presses Done. */
    private fun pickNumber(profile: Fragment, row: Int, value: Int) {
        profile.requireView().findViewById<View>(row).performClick()
        // The latest dialog is the one the row's click opened; the cast fails if it is not an
        // AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.dialog_number_picker)!!.value = value
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the Done button posted, so the picked value reaches the fragment before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens onboarding for [user] at the complete-profile step, the photo and places steps skipped. */
    private fun openProfileStep(user: SocialLoginResponse.CurrentUser): OnboardingCompleteProfileFragment {
        SettingsController.save(PREF_SKIP_PHOTO, true, app)
        SettingsController.save(PREF_SKIP_COUNTRIES, true, app)
        return open(user).let { await { current as? OnboardingCompleteProfileFragment } }
    }

    @Test
    fun o5PickedDetailsAreSavedAndMainOpens() {
        val user = newUser()
        val profile = openProfileStep(user)
        // Both LiveData are counted before the pickers replace the profile's view.
        val watched = listOf(profile.viewModel.myUser, profile.viewModel.dataSent)
        val observers = watched.map { it.observers() }
        // The nationality is picked by name prefix; typing its full name later leaves it as row 0
        // of the search.
        val nationality = Constants.getNationalitiesList(app.resources)!!.first { it.name.startsWith("Japan") }
        val language = Constants.getLanguages(app.resources)!![1]

        profile.requireView().findViewById<View>(R.id.nationalityConstraintLayout).performClick()
        val nationalities = await { current as? CompleteNationalitiesFragment }
        nationalities.requireView().findViewById<EditText>(R.id.locationSearchEditText).setText(nationality.name)
        tapRow(nationalities, 0)
        await { current as? OnboardingCompleteProfileFragment }
        profile.requireView().findViewById<View>(R.id.spokenLanguagesConstraintLayout).performClick()
        val languages = await { current as? CompleteLanguagesSelectableFragment }
        tapRow(languages, 1)
        languages.requireView().findViewById<View>(R.id.toolbarSaveHolder).performClick()
        await { current as? OnboardingCompleteProfileFragment }
        // the step's observers went with each view a picker replaced
        assertEquals(observers, watched.map { it.observers() })
        pickNumber(profile, R.id.heightConstraintLayout, 180)
        // Body type 1 is what the saved account's weight reads back as "Athletic" below.
        pickNumber(profile, R.id.bodyTypeConstraintLayout, 1)
        profile.requireView().findViewById<EditText>(R.id.aboutMeEditText).setText("Off to Japan")
        profile.requireView().findViewById<View>(R.id.onboardingCompleteProfileContinueBtn).performClick()

        // Saving the profile ends onboarding by starting MainActivity; the await polls until an
        // intent was recorded.
        val next = await { shadowOf(act.get()).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val saved = TestBackend.server.store.accounts[user.id]!!
        assertEquals(listOf(nationality.id, listOf(language.id), 180, "Athletic", "Off to Japan"),
            listOf(saved.nationalityId, saved.languageIds, saved.height, saved.weight, saved.aboutMe))
    }

    @Test
    fun routerSkipsDoneStepsAndLeavesWhenTheUserIsGone() {
        val user = newUser()
        SettingsController.save(PREF_SKIP_PHOTO, true, app)
        // This profile is taken while the account still exists and is reused in the last part of
        // the test.
        val full = open(user).let { DataController.getInstance().currentUser }
        await { current as? OnboardingDestinationFragment }
        act.pause().stop().destroy()

        // a destination the server holds counts, though the signed-in user handed in has none
        call { ok, err -> Api.getInstance().insertWantsToVisit(user.id, WantsToVisitRequest("pl-rome"), ok, err) }
        // The user object still lists no destination, yet the router lands on the profile step: it
        // goes by what the server holds.
        open(user)
        await { current as? OnboardingCompleteProfileFragment }
        act.pause().stop().destroy()

        // the user can't be loaded any more: logged out, onboarding closed
        SettingsController.saveUser(app, user.id)
        TestBackend.server.store.accounts.remove(user.id)
        // The stale profile lets the activity start even though the account was just removed from
        // the store.
        open(user, full)
        // Polls until the activity finishes; takeIf turns false into null so the await keeps
        // waiting.
        await { act.get().isFinishing.takeIf { it } }
        assertEquals(null, SettingsController.getCurrentUser(app))
    }

    @Test
    fun o3FacebookPhotoHandedToThePhotoStepIsUploadedOnce() {
        val user = newUser()
        open(user).let { await { current as? OnboardingUploadPhotoFragment } }
        // Navigates to the photo step with a Facebook photo already chosen, the way the photos
        // screen hands one back.
        NavHostFragment.findNavController(current!!).navigate(R.id.onboardingUploadPhotoFragment,
            bundleOf("fbPhotoUrl" to Api.SERVER + "/files/tom-1.png", "albumId" to "1101", "photoId" to "2101"))
        await { TestBackend.server.store.accounts[user.id]!!.photos.takeIf { it.size == 1 } }
        // the screen is built again (rotation) with the same arguments
        act.recreate()
        await { current as? OnboardingUploadPhotoFragment }
        // Gives a second, duplicate upload about a second to reach the server before the count is
        // checked.
        settle()
        assertEquals(1, TestBackend.server.store.accounts[user.id]!!.photos.size)
    }

    @Test
    fun o3FailedPhotosRequestLeavesTheGridEmpty() {
        facebookSignedIn()
        chooseSource(open(newUser()).let { await { current as? OnboardingUploadPhotoFragment } }, 2)
        // an album Graph does not know (gone meanwhile): its photos request answers with an error
        NavHostFragment.findNavController(await { current as? AlbumFragment })
            .navigate(R.id.action_albumFragment_to_facebookPhotosFragment2, bundleOf("albumId" to 1199L))
        val photos = await { current as? FacebookPhotosFragment }.requireView().findViewById<RecyclerView>(R.id.fbPhotosRecyclerView)
        settle()
        // Checked after settle, so an answer still in flight would have had its chance to fill the
        // grid.
        assertEquals(0, photos.adapter!!.itemCount)
    }

    @Test
    fun o5FailedSaveHidesTheProgressBar() {
        val user = newUser()
        val profile = openProfileStep(user)
        // the account is gone by the time the profile is saved, so the save fails
        TestBackend.server.store.accounts.remove(user.id)
        profile.requireView().findViewById<View>(R.id.onboardingCompleteProfileContinueBtn).performClick()
        val progress = profile.requireView().findViewById<View>(R.id.completeProgressBar)
        await { progress.takeIf { it.visibility == View.GONE } }
        // A failed save starts no activity; onboarding stays on the profile step.
        assertEquals(null, shadowOf(act.get()).nextStartedActivity)
    }
}
