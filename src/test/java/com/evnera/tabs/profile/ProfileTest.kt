package com.evnera.tabs.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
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
import com.evnera.stub.backend.Visit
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
    private lateinit var main: ActivityController<MainActivity>
    private val navHost get() = main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    private val current: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment
    private val store get() = TestBackend.server.store

    @Before
    fun start() {
        TestBackend.start()
    }

    @After
    fun stop() {
        if (::main.isInitialized) main.pause().stop().destroy()
    }

    /** Logs [email] in and opens the profile tab. */
    private fun openTab(email: String = "anna@seed.example"): ProfileFragment {
        main = TestBackend.launchMain(email)
        main.get().findViewById<View>(R.id.profileFragment).performClick()
        return await { current as? ProfileFragment }
    }

    /** Taps the view [id] of the screen shown, then waits for a screen of type [T]. */
    private inline fun <reified T : Fragment> tap(id: Int): T {
        view<View>(id).performClick()
        return await { current as? T }
    }

    private fun <V : View> view(id: Int): V = await { current?.view?.findViewById<V>(id) }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** The list [id] once it shows [count] rows; [row] gives row [at], or its view [tapId]. */
    private fun list(id: Int, count: Int): RecyclerView =
        await { view<RecyclerView>(id).takeIf { it.adapter?.itemCount == count && it.childCount == count } }

    private fun row(listId: Int, count: Int, at: Int, tapId: Int? = null) =
        list(listId, count).findViewHolderForAdapterPosition(at)!!.itemView.let { if (tapId == null) it else it.findViewById(tapId) }

    /** The dialog shown last, while it shows. */
    private fun dialog(): Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    private fun press(button: Int) = dialog().let {
        ((it as? androidx.appcompat.app.AlertDialog)?.getButton(button) ?: (it as android.app.AlertDialog).getButton(button)).performClick()
    }

    private fun choose(item: Int) = dialog().let {
        ((it as? androidx.appcompat.app.AlertDialog)?.listView ?: (it as android.app.AlertDialog).listView).performItemClick(null, item, 0L)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun p1HeaderBadgeAndMenu() {
        store.accounts[1]!!.visits[2] = Visit(1, System.currentTimeMillis() / 1000, true)
        openTab()
        assertEquals("Anna", text(R.id.userNameTextView))
        await { view<TextView>(R.id.profileVisitorsBadgeTextView).takeIf { it.visibility == View.VISIBLE && it.text == "1" } }
        tap<SettingsFragment>(R.id.settings)
        main.get().onBackPressed()
        await { current as? ProfileFragment }
        view<View>(R.id.profileImage).performClick()
        await { main.get().viewModel.user.value?.takeIf { it.name == "Anna" } }
        assertEquals(R.id.userProfileFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun p2EditedFieldsAreSaved() {
        openTab()
        tap<MyProfileFragment>(R.id.myProfile)
        await { text(R.id.userNameEditTextView).takeIf { it == "Anna" } }
        assertEquals("168 cm", text(R.id.heightTextView))
        // the birth-date picker opens on the stored date (the seed's "1994-3-12")
        view<View>(R.id.dateFromPickerConstraintLayout).performClick()
        val picker = (dialog() as DatePickerDialog).datePicker
        assertEquals(listOf(1994, 2, 12), listOf(picker.year, picker.month, picker.dayOfMonth))
        press(DialogInterface.BUTTON_NEGATIVE)
        tap<MyLocationFragment>(R.id.myProfileLocationPickerConstraintLayout)
        type(R.id.locationSearchEditText, "Berl")
        idle(600)
        row(R.id.locationsRecyclerView, 1, 0).performClick()
        await { (current as? MyProfileFragment)?.takeIf { text(R.id.myProfileLocationTextView).startsWith("Berlin") } }
        type(R.id.userNameEditTextView, "Annie")
        view<View>(R.id.heightConstraintLayout).performClick()
        dialog().findViewById<NumberPicker>(R.id.dialog_number_picker).value = 170
        press(DialogInterface.BUTTON_POSITIVE)
        view<View>(R.id.toolbarSaveHolder).performClick()
        val anna = store.accounts[1]!!
        await { anna.takeIf { it.name == "Annie" && it.height == 170 && it.location?.get("name")?.asString == "Berlin" } }
    }

    @Test
    fun p3TripDeletedAndPlaceAdded() {
        openTab()
        tap<MyProfileFragment>(R.id.myProfile)
        row(R.id.userTripsRecyclerView, 1, 0).performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        await { store.accounts[1]!!.trips.takeIf { it.isEmpty() } }
        await { view<RecyclerView>(R.id.userTripsRecyclerView).takeIf { it.visibility == View.GONE } }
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
        tap<MyPhotosFragment>(R.id.myPictures)
        row(R.id.myPhotosRecyclerView, 2, 0).performClick()
        choose(0)
        val pick = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = File.createTempFile("pick", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        list(R.id.myPhotosRecyclerView, 3)
        val tom = store.accounts[2]!!
        val added = tom.photos.single { !it.isMain }
        row(R.id.myPhotosRecyclerView, 3, 2, R.id.mainPhotoImageView).performClick()
        await { added.takeIf { it.isMain } }
        await { view<View>(R.id.myPhotosProgressBar).takeIf { it.visibility == View.GONE } }
        val other = tom.photos.single { !it.isMain }
        val at = 1 + tom.photos.sortedByDescending { it.isMain }.indexOf(other)
        row(R.id.myPhotosRecyclerView, 3, at, R.id.isPrivatePhotoImageView).performClick()
        await { other.takeIf { it.isPrivate } }
        await { view<View>(R.id.myPhotosProgressBar).takeIf { it.visibility == View.GONE } }
        row(R.id.myPhotosRecyclerView, 3, at, R.id.deletePhotoImageView).performClick()
        await { tom.photos.takeIf { it.size == 1 } }
        list(R.id.myPhotosRecyclerView, 2)
    }

    @Test
    fun p5SearchPreferencesSaved() {
        openTab()
        tap<SearchPreferencesFragment>(R.id.searchPreferences)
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
        FacebookSdk.setExecutor { }
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        openTab()
        tap<SettingsFragment>(R.id.settings)
        assertEquals("1.49(49)", text(R.id.appVersionTextView))
        for ((link, screen) in listOf(R.id.contactSupportConstraintLayout to SupportFragment::class.java,
                R.id.privacyPolicyConstraintLayout to PrivacyPolicyFragment::class.java, R.id.termsOfServiceConstraintLayout to TermsFragment::class.java)) {
            view<View>(link).performClick()
            await { current?.takeIf { screen.isInstance(it) } }
            main.get().onBackPressed()
            await { current as? SettingsFragment }
        }
        view<View>(R.id.logoutConstraintLayout).performClick()
        await { shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name } }
        assertTrue(main.get().isFinishing)
        // the install's push token, which the main screen registered for Anna, goes out again without her session
        assertEquals(store.accounts[1]!!.fcmTokens.distinct(), store.anonymousTokens)
        main.pause().stop().destroy()

        SettingsController.saveEmailLogin(RuntimeEnvironment.getApplication(), "tom@seed.example", "travel123")
        openTab("tom@seed.example")
        tap<SettingsFragment>(R.id.settings)
        view<View>(R.id.deleteAccountConstraintLayout).performClick()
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
        assertEquals("Please fill in subject", dialog().findViewById<TextView>(android.R.id.message).text.toString())
        dialog().dismiss()
        type(R.id.emailSupportEditText, "")
        view<View>(R.id.sendSupportMessageImageView).performClick()
        assertEquals("Please provide valid email address", dialog().findViewById<TextView>(android.R.id.message).text.toString())
        dialog().dismiss()
        type(R.id.emailSupportEditText, "anna@seed.example")
        type(R.id.subjectSupportEditText, "Trips")
        tap<ProfileFragment>(R.id.sendSupportMessageImageView)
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
        visitor.performClick()
        assertEquals(R.id.userProfileFragment, navHost.navController.currentDestination?.id)
        assertEquals("Lena", main.get().viewModel.user.value?.name)
    }

    @Test
    fun p9RequestsAllowedOrDeniedPermitsListedGivenPermitHidden() {
        val anna = store.accounts[1]!!
        anna.photoRequests.addAll(listOf(4, 2))
        anna.granted.add(3)
        store.accounts[5]!!.granted.add(1)
        openTab()
        tap<PhotoRequestsParent>(R.id.photoRequests)
        await { text(R.id.PhotoRequestsButton).takeIf { it == "Photo Requests (2)" } }
        tap<PhotoRequestsFragment>(R.id.PhotoRequestsButton)
        row(R.id.photoRequestsRecyclerView, 2, 0, R.id.photoRequestsAccept).performClick()
        await { anna.granted.takeIf { 2 in it && anna.photoRequests == setOf(4) } }
        row(R.id.photoRequestsRecyclerView, 1, 0, R.id.photoRequestsDeny).performClick()
        await { anna.photoRequests.takeIf { it.isEmpty() } }
        assertFalse(4 in anna.granted)
        main.get().onBackPressed()
        tap<GivenPhotoPermitsFragment>(R.id.YourGivenPermitsButton)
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
        val purchase = Purchase("""{"productId":"purchase","purchaseToken":"t","purchaseState":1,"acknowledged":true}""", "sig")
        acknowledgeLocally(purchase, screen)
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
        await { view<RecyclerView>(R.id.locationsRecyclerView).findViewHolderForAdapterPosition(3) }.itemView.performClick()
        view<View>(R.id.toolbarSaveHolder).performClick()
        await { (current as? MyProfileFragment)?.takeIf { text(R.id.spokenLanguagesTextView) == "Afrikaans, Albanian, Amharic" } }
        view<View>(R.id.toolbarSaveHolder).performClick()
        await { store.accounts[1]!!.languageIds.takeIf { it.toSet() == setOf(1, 2, 3) } }
        assertEquals("Paris", store.accounts[1]!!.location?.get("name")?.asString) // no location picked: kept
    }
}
