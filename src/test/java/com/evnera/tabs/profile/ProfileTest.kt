/*
 * Tests the profile tab of MainActivity and the screens it opens, under Robolectric. start()
 * brings up TestBackend, openTab() launches the activity through TestBackend.launchMain and taps
 * the profile tab, and stop() tears the controller down. Every helper reads through the navHost's
 * primary navigation fragment, so each lookup follows whichever screen navigation shows at that
 * moment, and await keeps retrying until a lookup returns non-null. The tests drive views, dialogs
 * and adapters, then check both the UI and the store's accounts, where the tests treat key 1 as
 * Anna and key 2 as Tom. Several tests also compare LiveData observer counts before and after a
 * screen replaces a view.
 */
package com.evnera.tabs.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.helpers.SettingsController
import com.evnera.login.LoginActivity
import com.evnera.login.PrivacyPolicyFragment
import com.evnera.login.TermsFragment
import com.evnera.stub.backend.Trip
import com.evnera.stub.backend.Visit
import com.evnera.tabs.observers
import com.evnera.tabs.profile.adapters.MyPhotosAdapter
import com.evnera.tabs.profile.adapters.MyTripsAdapter
import com.evnera.tabs.profile.adapters.PhotoPermitsAdapter
import com.evnera.tabs.profile.adapters.PhotoRequestsAdapter
import com.evnera.tabs.profile.adapters.ProfileVisitorsAdapter
import com.evnera.tabs.profile.models.MyPhotosViewModel
import com.evnera.tabs.profile.models.SettingsViewModel
import com.facebook.FacebookSdk
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Issue 9: the profile tab of MainActivity and its screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Set only by openTab(). A test that launches twice must destroy the first controller itself
     * before the field is overwritten.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * This is a getter, so it is looked up again on each access and finds the new activity after
     * main.recreate() or a second openTab().
     */
    private val navHost get() = main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    /**
     * This is null until navigation attaches a screen, and await treats null as not ready yet.
     */
    private val current: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment
    private val store get() = TestBackend.server.store

    @Before
    fun start() {
        TestBackend.start()
    }

    @After
    fun stop() {
        // The guard skips teardown for tests that failed before launching. Only the controller
        // held last is destroyed here.
        if (::main.isInitialized) main.pause().stop().destroy()
    }

    /** Logs [email] in and opens the profile tab. */
    private fun openTab(email: String = "anna@seed.example"): ProfileFragment {
        main = TestBackend.launchMain(email)
        // The profile destination's id is also used as the id of the view clicked to switch tabs.
        main.get().findViewById<View>(R.id.profileFragment).performClick()
        return await { current as? ProfileFragment }
    }

    /** Taps the view [id] of the screen shown, then waits for a screen of type [T]. */
    private inline fun <reified T : Fragment> tap(id: Int): T {
        // The click happens once, and await only retries the type check. If T names a screen the
        // tap never leads to, the wait never succeeds.
        view<View>(id).performClick()
        return await { current as? T }
    }

    /**
     * Retries until the current screen has a view that contains id, so it also waits through
     * navigation that is still in progress.
     */
    private fun <V : View> view(id: Int): V = await { current?.view?.findViewById<V>(id) }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** The list [id] once it shows [count] rows; [row] gives row [at], or its view [tapId]. */
    private fun list(id: Int, count: Int): RecyclerView =
        await { view<RecyclerView>(id).takeIf { it.adapter?.itemCount == count && it.childCount == count } }

    /**
     * list() waits until the adapter count and the laid-out child count both equal count, so a
     * holder exists for any at below count. tapId narrows the result to a child view, e.g. a row's
     * delete button.
     */
    private fun row(listId: Int, count: Int, at: Int, tapId: Int? = null) =
        list(listId, count).findViewHolderForAdapterPosition(at)!!.itemView.let { if (tapId == null) it else it.findViewById(tapId) }

    /** The dialog shown last, while it shows. */
    private fun dialog(): Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /**
     * The latest dialog may be either an AppCompat or a platform AlertDialog. Any other dialog
     * type fails the cast.
     */
    private fun press(button: Int) = dialog().let {
        ((it as? androidx.appcompat.app.AlertDialog)?.getButton(button) ?: (it as android.app.AlertDialog).getButton(button)).performClick()
    }

    /**
     * Clicks list entry item of the dialog. In the photo tests, choose(0) leads to the gallery
     * pick and choose(1) leads to the camera.
     */
    private fun choose(item: Int) = dialog().let {
        ((it as? androidx.appcompat.app.AlertDialog)?.listView ?: (it as android.app.AlertDialog).listView).performItemClick(null, item, 0L)
    }

    /**
     * Advances the paused main looper's clock so that delayed tasks run. The tests idle 600 ms
     * after typing a place search.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun p1HeaderBadgeAndMenu() {
        store.accounts[1]!!.visits[2] = Visit(1, System.currentTimeMillis() / 1000, true)
        openTab()
        assertEquals("Anna", text(R.id.userNameTextView))
        // The one visit seeded above has to show up as a visible badge reading "1".
        await { view<TextView>(R.id.profileVisitorsBadgeTextView).takeIf { it.visibility == View.VISIBLE && it.text == "1" } }
        val counters = main.get().viewModel.countersResponse.observers()
        tap<SettingsFragment>(R.id.settings)
        main.get().onBackPressed()
        await { current as? ProfileFragment }
        // the header's counters observer went with the view the settings replaced
        assertEquals(counters, main.get().viewModel.countersResponse.observers())
        view<View>(R.id.profileImage).performClick()
        // Tapping the profile image loads Anna into the activity's view model before navigating to
        // her profile.
        await { main.get().viewModel.user.value?.takeIf { it.name == "Anna" } }
        assertEquals(R.id.userProfileFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun p2EditedFieldsAreSaved() {
        openTab()
        val profile = tap<MyProfileFragment>(R.id.myProfile)
        await { text(R.id.userNameEditTextView).takeIf { it == "Anna" } }
        assertEquals("168 cm", text(R.id.heightTextView))
        val watched = listOf(profile.viewModel.allPlaces, profile.viewModel.myUser)
        val observers = watched.map { it.observers() }
        // the birth-date picker opens on the stored date (the seed's "1994-3-12")
        view<View>(R.id.dateFromPickerConstraintLayout).performClick()
        val picker = (dialog() as DatePickerDialog).datePicker
        // DatePicker months count from zero, so March is read back as 2.
        assertEquals(listOf(1994, 2, 12), listOf(picker.year, picker.month, picker.dayOfMonth))
        press(DialogInterface.BUTTON_NEGATIVE)
        tap<MyLocationFragment>(R.id.myProfileLocationPickerConstraintLayout)
        type(R.id.locationSearchEditText, "Berl")
        // Idling after typing lets the search run before the test waits for its single result row.
        idle(600)
        row(R.id.locationsRecyclerView, 1, 0).performClick()
        await { (current as? MyProfileFragment)?.takeIf { text(R.id.myProfileLocationTextView).startsWith("Berlin") } }
        // the screen's observers went with the view the location picker replaced
        assertEquals(observers, watched.map { it.observers() })
        type(R.id.userNameEditTextView, "Annie")
        view<View>(R.id.heightConstraintLayout).performClick()
        // The number picker's value is set directly, and the positive button then confirms it.
        dialog().findViewById<NumberPicker>(R.id.dialog_number_picker).value = 170
        press(DialogInterface.BUTTON_POSITIVE)
        view<View>(R.id.toolbarSaveHolder).performClick()
        val anna = store.accounts[1]!!
        // The save goes out asynchronously, so the test waits until the stored account shows all
        // three edited fields together.
        await { anna.takeIf { it.name == "Annie" && it.height == 170 && it.location?.get("name")?.asString == "Berlin" } }
    }

    @Test
    fun p3TripDeletedAndPlaceAdded() {
        openTab()
        tap<MyProfileFragment>(R.id.myProfile)
        row(R.id.userTripsRecyclerView, 1, 0).performClick()
        // Tapping the only trip opens a confirmation dialog, and its positive button deletes the
        // trip.
        press(DialogInterface.BUTTON_POSITIVE)
        await { store.accounts[1]!!.trips.takeIf { it.isEmpty() } }
        // Once no trips are left, the trips list is hidden instead of showing as empty.
        await { view<RecyclerView>(R.id.userTripsRecyclerView).takeIf { it.visibility == View.GONE } }
        // Anna starts with two wanted places here, and adding Sofia must bring the list to three
        // rows.
        list(R.id.userWantsVisitRecyclerView, 2)
        tap<MyWantToVisitFragment>(R.id.addLocationBtn)
        type(R.id.locationSearchEditText, "Sofia")
        idle(600)
        row(R.id.locationsRecyclerView, 1, 0).performClick()
        await { current as? MyProfileFragment }
        list(R.id.userWantsVisitRecyclerView, 3)
        assertTrue(store.accounts[1]!!.wantsVisit.size == 3)
    }

    @Test
    fun p4UploadMainPrivateDelete() {
        openTab("tom@seed.example")
        val screen = tap<MyPhotosFragment>(R.id.myPictures)
        // Tom's list holds two rows, and position 0 opens a source chooser. choose(0) must start
        // ACTION_PICK on the external images URI.
        row(R.id.myPhotosRecyclerView, 2, 0).performClick()
        choose(0)
        val pick = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        val picked = File.createTempFile("pick", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The result goes to the activity, which has to route it to the photos screen for the
        // upload to start.
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        list(R.id.myPhotosRecyclerView, 3)
        // The fragment's own view model is read, and its uploading flag must be back to false once
        // the third row shows.
        assertEquals(false, ViewModelProviders.of(screen).get(MyPhotosViewModel::class.java).showPhotoUploading.value)
        val tom = store.accounts[2]!!
        // Tom had one main photo before, so the uploaded photo is the only photo that is not main.
        val added = tom.photos.single { !it.isMain }
        // The new photo sits at position 2 and is made main from its cell's button.
        row(R.id.myPhotosRecyclerView, 3, 2, R.id.mainPhotoImageView).performClick()
        await { added.takeIf { it.isMain } }
        // Each action waits for the progress bar to go away, so the next tap does not land while
        // an update is still running.
        await { view<View>(R.id.myPhotosProgressBar).takeIf { it.visibility == View.GONE } }
        val other = tom.photos.single { !it.isMain }
        // Position 0 holds the chooser cell, and after it come the photos with the main one first.
        // With the new photo now main, the old one sits at index 1 of that order, so at is 2.
        val at = 1 + tom.photos.sortedByDescending { it.isMain }.indexOf(other)
        row(R.id.myPhotosRecyclerView, 3, at, R.id.isPrivatePhotoImageView).performClick()
        await { other.takeIf { it.isPrivate } }
        await { view<View>(R.id.myPhotosProgressBar).takeIf { it.visibility == View.GONE } }
        row(R.id.myPhotosRecyclerView, 3, at, R.id.deletePhotoImageView).performClick()
        // Deleting the private photo leaves one photo and two rows.
        await { tom.photos.takeIf { it.size == 1 } }
        list(R.id.myPhotosRecyclerView, 2)
    }

    @Test
    fun p5SearchPreferencesSaved() {
        openTab()
        tap<SearchPreferencesFragment>(R.id.searchPreferences)
        // The range bar is set through its own API and applied, instead of being dragged.
        view<CrystalRangeSeekbar>(R.id.rangeBar).setMinStartValue(6f).setMaxStartValue(46f).apply()
        view<View>(R.id.preferMan).performClick()
        tap<ProfileFragment>(R.id.saveSearchPreferencesBtn)
        val anna = store.accounts[1]!!
        await { anna.takeIf { it.filterAgeFrom == 20 && it.filterAgeTo == 40 } }
        assertEquals(listOf("female"), anna.filterSex)
    }

    @Test
    fun p6LogoutAndDeleteAccount() {
        // what Facebook's init provider does on a device: logging out ends its session too
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("client")
        // This executor drops every task, so the SDK never runs its background work in the test.
        FacebookSdk.setExecutor { }
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        openTab()
        tap<SettingsFragment>(R.id.settings)
        assertEquals("1.49(49)", text(R.id.appVersionTextView))
        // ViewModelProviders.of on the settings fragment returns the same view model that the
        // screen itself observes.
        val settings = ViewModelProviders.of(current!!).get(SettingsViewModel::class.java)
        val watched = listOf(settings.tokenSent, settings.logoutSent, settings.deleteAccountSent)
        val observers = watched.map { it.observers() }
        // Each link must open its own screen, and back must return to settings before the next
        // link is tried.
        for ((link, screen) in listOf(R.id.contactSupportConstraintLayout to SupportFragment::class.java,
                R.id.privacyPolicyConstraintLayout to PrivacyPolicyFragment::class.java, R.id.termsOfServiceConstraintLayout to TermsFragment::class.java)) {
            view<View>(link).performClick()
            await { current?.takeIf { screen.isInstance(it) } }
            main.get().onBackPressed()
            await { current as? SettingsFragment }
        }
        // the settings' observers went with each view a link replaced
        assertEquals(observers, watched.map { it.observers() })
        view<View>(R.id.logoutConstraintLayout).performClick()
        await { shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name } }
        // Logging out starts LoginActivity and finishes the main activity.
        assertTrue(main.get().isFinishing)
        // the install's push token, which the main screen registered for Anna, goes out again without her session
        assertEquals(store.accounts[1]!!.fcmTokens.distinct(), store.anonymousTokens)
        // The logged-out controller is destroyed here because openTab() is about to replace it in
        // main.
        main.pause().stop().destroy()

        // Tom's login is stored so that the check at the end can show that deleting the account
        // clears the stored email.
        SettingsController.saveEmailLogin(RuntimeEnvironment.getApplication(), "tom@seed.example", "travel123")
        openTab("tom@seed.example")
        tap<SettingsFragment>(R.id.settings)
        view<View>(R.id.deleteAccountConstraintLayout).performClick()
        // The negative button must leave Tom's account in the store.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(store.accounts[2] != null)
        view<View>(R.id.deleteAccountConstraintLayout).performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        await { shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name } }
        assertNull(store.accounts[2])
        assertEquals("", SettingsController.getLoginEmail(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun p7SupportSentAndEmptyFieldNamed() {
        openTab()
        tap<SupportFragment>(R.id.support)
        assertEquals("anna@seed.example", text(R.id.emailSupportEditText))
        type(R.id.messageSupportEditText, "Hello")
        view<View>(R.id.sendSupportMessageImageView).performClick()
        // Email and message are filled but subject is empty, so the subject is named. In the
        // second send, email and subject are both empty and the email is named, so email is
        // checked before subject.
        assertEquals("Please fill in subject", dialog().findViewById<TextView>(android.R.id.message).text.toString())
        dialog().dismiss()
        type(R.id.emailSupportEditText, "")
        view<View>(R.id.sendSupportMessageImageView).performClick()
        assertEquals("Please provide valid email address", dialog().findViewById<TextView>(android.R.id.message).text.toString())
        dialog().dismiss()
        type(R.id.emailSupportEditText, "anna@seed.example")
        type(R.id.subjectSupportEditText, "Trips")
        // A send that passes every check goes back to ProfileFragment.
        tap<ProfileFragment>(R.id.sendSupportMessageImageView)
        // The store must hold exactly one message, and it must carry the sender's email.
        assertTrue(store.supportMessages.single().contains("anna@seed.example"))
    }

    @Test
    fun p8VisitorsListed() {
        store.accounts[1]!!.visits[3] = Visit(2, System.currentTimeMillis() / 1000, true)
        openTab()
        tap<ProfileVisitorsFragment>(R.id.profileVisitors)
        val visitor = row(R.id.profileVisitorsRecyclerView, 1, 0)
        assertEquals("Lena", visitor.findViewById<TextView>(R.id.userNameTextView).text.toString().substringBefore(","))
        // the user profile is another area's screen: a plain fragment stands in while its class is not built
        navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        // The clicked visitor is put into the activity's view model along with the navigation,
        // which the next two asserts check.
        visitor.performClick()
        assertEquals(R.id.userProfileFragment, navHost.navController.currentDestination?.id)
        assertEquals("Lena", main.get().viewModel.user.value?.name)
    }

    @Test
    fun p9RequestsAllowedOrDeniedPermitsListedGivenPermitHidden() {
        val anna = store.accounts[1]!!
        // The await after the accept shows that row 0 holds the request from 2, so after that one
        // is answered only 4 remains.
        anna.photoRequests.addAll(listOf(4, 2))
        anna.granted.add(3)
        // Account 5 grants Anna, which is what puts Maria on the permits list at the end.
        store.accounts[5]!!.granted.add(1)
        openTab()
        tap<PhotoRequestsParent>(R.id.photoRequests)
        // The button's title carries the count of pending requests.
        await { text(R.id.PhotoRequestsButton).takeIf { it == "Photo Requests (2)" } }
        tap<PhotoRequestsFragment>(R.id.PhotoRequestsButton)
        row(R.id.photoRequestsRecyclerView, 2, 0, R.id.photoRequestsAccept).performClick()
        await { anna.granted.takeIf { 2 in it && anna.photoRequests == setOf(4) } }
        row(R.id.photoRequestsRecyclerView, 1, 0, R.id.photoRequestsDeny).performClick()
        await { anna.photoRequests.takeIf { it.isEmpty() } }
        // Denying removes the request without granting anything.
        assertFalse(4 in anna.granted)
        main.get().onBackPressed()
        tap<GivenPhotoPermitsFragment>(R.id.YourGivenPermitsButton)
        // Anna's grants are 3 and the newly accepted 2, giving two rows, and hiding one leaves one
        // grant.
        list(R.id.givenPermitsRecyclerView, 2)
        row(R.id.givenPermitsRecyclerView, 2, 0, R.id.givenPermitsHideButton).performClick()
        await { anna.granted.takeIf { it.size == 1 } }
        main.get().onBackPressed()
        tap<PhotoPermitsFragment>(R.id.PhotoPermitsButton)
        assertTrue(row(R.id.photoPermitsRecyclerView, 1, 0, R.id.userNameTextView).let { it as TextView }.text.startsWith("Maria"))
    }

    @Test
    fun p10UpgradeWithBillingUnavailableLeavesUnpaid() {
        openTab("tom@seed.example")
        tap<MyProfileFragment>(R.id.myProfile)
        view<View>(R.id.upgradeToPremiumBtn).performClick()
        // Tom's billing never completes here, so after a second the button is still shown and the
        // account is not premium.
        idle(1000)
        assertEquals(View.VISIBLE, view<View>(R.id.upgradeToPremiumBtn).visibility)
        assertEquals(View.GONE, view<View>(R.id.premiumTextView).visibility)
        assertFalse(store.accounts[2]!!.premium)
    }

    /** After Play acknowledges a purchase, the server's check decides: unpaid unlocks nothing, paid shows premium. */
    @Test
    fun acknowledgedPurchaseGoesToTheServerCheck() {
        openTab("tom@seed.example")
        val screen = tap<MyProfileFragment>(R.id.myProfile)
        // The same acknowledged purchase is passed in twice, and only the billingPaid flag differs
        // between the two rounds.
        val purchase = Purchase("""{"productId":"purchase","purchaseToken":"t","purchaseState":1,"acknowledged":true}""", "sig")
        acknowledgeLocally(purchase, screen)
        // Round one is unpaid: the progress bar clears but the upgrade button stays.
        await { view<View>(R.id.myProfileProgressBar).takeIf { it.visibility == View.GONE } }
        assertEquals(View.VISIBLE, view<View>(R.id.upgradeToPremiumBtn).visibility)
        TestBackend.server.rest.billingPaid = true // only test code may set the billing stand-in to paid
        acknowledgeLocally(purchase, screen)
        await { view<View>(R.id.premiumTextView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, view<View>(R.id.upgradeToPremiumBtn).visibility)
        assertTrue(store.accounts[2]!!.premium)
    }

    /** The languages picker starts from the user's languages and the profile saves what it adds, and only that. */
    @Test
    fun languagesPickedAreSaved() {
        openTab()
        tap<MyProfileFragment>(R.id.myProfile)
        await { text(R.id.spokenLanguagesTextView).takeIf { it == "Afrikaans, Albanian" } }
        tap<LanguagesSelectableFragment>(R.id.spokenLanguagesConstraintLayout)
        // Position 3 of the picker is tapped, and the text expected below shows it adds Amharic.
        await { view<RecyclerView>(R.id.locationsRecyclerView).findViewHolderForAdapterPosition(3) }.itemView.performClick()
        // The first save returns to the profile with the new text. The second save, below, is the
        // one that writes to the store.
        view<View>(R.id.toolbarSaveHolder).performClick()
        await { (current as? MyProfileFragment)?.takeIf { text(R.id.spokenLanguagesTextView) == "Afrikaans, Albanian, Amharic" } }
        view<View>(R.id.toolbarSaveHolder).performClick()
        // The ids are compared as a set, so their order is not checked.
        await { store.accounts[1]!!.languageIds.takeIf { it.toSet() == setOf(1, 2, 3) } }
        assertEquals("Paris", store.accounts[1]!!.location?.get("name")?.asString) // no location picked: kept
    }

    /** Idles the main looper for about a second, so that answers in flight, wanted or not, have come in. */
    private fun settle() = repeat(20) { idle(0); Thread.sleep(50) }

    /** A placeholder cell that held a photo keeps none of its buttons; a trip without dates shows none of another's. */
    @Test
    fun p3p4RecycledCellsKeepNoOldValues() {
        // This adds a third trip for Tom whose dates are zeros.
        store.accounts[2]!!.trips.add(Trip("99", "pl-rome", "0000-00-00", "0000-00-00"))
        openTab("tom@seed.example")
        tap<MyProfileFragment>(R.id.myProfile)
        val trips = list(R.id.userTripsRecyclerView, 3)
        // One holder is bound to position 0 first and then to position 2, so a date left over from
        // position 0 would still show. The dateless trip must leave the field empty.
        val tripCell = (trips.adapter as MyTripsAdapter).let { it.createViewHolder(trips, 0).apply { it.bindViewHolder(this, 0); it.bindViewHolder(this, 2) } }
        assertEquals("", tripCell.itemView.findViewById<TextView>(R.id.tripDateTextView).text.toString())
        // The first launch is destroyed here because openTab() replaces main.
        main.pause().stop().destroy()

        openTab()
        tap<MyPhotosFragment>(R.id.myPictures)
        val photos = list(R.id.myPhotosRecyclerView, 3)
        // The holder is bound to position 2, a photo, before position 0, the placeholder, so the
        // private button has to be hidden again.
        val photoCell = (photos.adapter as MyPhotosAdapter).let { it.createViewHolder(photos, 0).apply { it.bindViewHolder(this, 2) } }
        assertEquals(View.VISIBLE, photoCell.itemView.findViewById<View>(R.id.isPrivatePhotoImageView).visibility)
        (photos.adapter as MyPhotosAdapter).bindViewHolder(photoCell, 0)
        assertEquals(View.GONE, photoCell.itemView.findViewById<View>(R.id.isPrivatePhotoImageView).visibility)
    }

    /** A request answered twice takes only its own row; a hide that fails keeps the permit's row. */
    @Test
    fun p9OnlyAnsweredRowsGo() {
        val anna = store.accounts[1]!!
        anna.photoRequests.addAll(listOf(4, 2))
        anna.granted.add(3)
        openTab()
        tap<PhotoRequestsParent>(R.id.photoRequests)
        tap<PhotoRequestsFragment>(R.id.PhotoRequestsButton)
        val accept = row(R.id.photoRequestsRecyclerView, 2, 0, R.id.photoRequestsAccept)
        accept.performClick()
        // The second click reaches the same accept button before the first answer has come in.
        accept.performClick()
        await { anna.granted.takeIf { 2 in it } }
        settle()
        // After both answers have settled, exactly one of the two rows is gone.
        assertEquals(1, view<RecyclerView>(R.id.photoRequestsRecyclerView).adapter!!.itemCount)
        main.get().onBackPressed()
        tap<GivenPhotoPermitsFragment>(R.id.YourGivenPermitsButton)
        list(R.id.givenPermitsRecyclerView, 2)
        // With the server stopped, the hide request fails, so both permit rows must remain.
        TestBackend.server.stop()
        row(R.id.givenPermitsRecyclerView, 2, 0, R.id.givenPermitsHideButton).performClick()
        settle()
        assertEquals(2, view<RecyclerView>(R.id.givenPermitsRecyclerView).adapter!!.itemCount)
    }

    /** A name typed into the search narrows the visitors, the photo requests and the photo permits. */
    @Test
    fun p8p9SearchNarrowsLists() {
        val anna = store.accounts[1]!!
        anna.visits[3] = Visit(2, System.currentTimeMillis() / 1000, true)
        anna.visits[2] = Visit(1, System.currentTimeMillis() / 1000, true)
        anna.photoRequests.addAll(listOf(4, 2))
        store.accounts[5]!!.granted.add(1)
        store.accounts[3]!!.granted.add(1)
        openTab()
        tap<ProfileVisitorsFragment>(R.id.profileVisitors)
        (list(R.id.profileVisitorsRecyclerView, 2).adapter as ProfileVisitorsAdapter).apply { filterByName("lena"); notifyDataSetChanged() }
        assertEquals("Lena", row(R.id.profileVisitorsRecyclerView, 1, 0, R.id.userNameTextView).let { it as TextView }.text.toString().substringBefore(","))
        main.get().onBackPressed()
        tap<PhotoRequestsParent>(R.id.photoRequests)
        tap<PhotoRequestsFragment>(R.id.PhotoRequestsButton)
        (list(R.id.photoRequestsRecyclerView, 2).adapter as PhotoRequestsAdapter).apply { filterByName("marco"); notifyDataSetChanged() }
        assertTrue(row(R.id.photoRequestsRecyclerView, 1, 0, R.id.userNameTextView).let { it as TextView }.text.startsWith("Marco"))
        main.get().onBackPressed()
        tap<PhotoPermitsFragment>(R.id.PhotoPermitsButton)
        (list(R.id.photoPermitsRecyclerView, 2).adapter as PhotoPermitsAdapter).apply { filterByName("maria"); notifyDataSetChanged() }
        assertTrue(row(R.id.photoPermitsRecyclerView, 1, 0, R.id.userNameTextView).let { it as TextView }.text.startsWith("Maria"))
    }

    /** FileProvider keeps the folders it first read for the whole run, and each test has other temp folders. */
    private fun forgetFileProviderPaths() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** A photo taken while the screen was rebuilt from its saved state, as after the process died, is still uploaded. */
    @Test
    fun p4CameraPhotoKeptAcrossRecreation() {
        openTab("tom@seed.example")
        // A camera activity is registered so that the capture intent resolves when the chooser's
        // camera entry is taken.
        shadowOf(main.get().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val screen = tap<MyPhotosFragment>(R.id.myPictures)
        row(R.id.myPhotosRecyclerView, 2, 0).performClick()
        // The cache is cleared before the file is created and again before recreation, so
        // FileProvider reads this test's temp folders.
        forgetFileProviderPaths()
        choose(1)
        val capture = shadowOf(main.get()).nextStartedActivityForResult
        // Writes into the file the screen created for the capture, as a camera would.
        screen.photoFile!!.writeBytes(byteArrayOf(4, 5, 6))
        forgetFileProviderPaths()
        // Recreation rebuilds the screen from saved state, which has to keep the photo file's path
        // for the result below.
        main.recreate()
        // A camera result carries no data here, so the upload depends only on the file kept across
        // recreation.
        shadowOf(main.get()).receiveResult(capture.intent, Activity.RESULT_OK, null)
        await { store.accounts[2]!!.photos.takeIf { it.size == 2 } }
    }
}
