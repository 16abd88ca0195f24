/*
 * Robolectric tests that launch MainActivity against TestBackend and open other users' profiles.
 * They do this the way the gallery does: the user goes into the activity's view model, then
 * navigation goes to the profile destination. The tests cover the profile's fields and photo
 * pager, favouriting, reporting and blocking, private photo requests, the full-screen photo view,
 * and where the contact button leads. They also cover Play purchases through a scripted
 * BillingClient and selfie verification with its polling waiting screen. Helpers read views of the
 * current destination and wait with await, and effects are checked in the backend's store.
 */
package com.evnera.tabs.userprofile

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.*
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.api.responses.GalleryResponse
import com.evnera.stub.backend.Trip
import com.evnera.tabs.conversations.ConversationFragment
import com.evnera.tabs.travelers.TravelersFragment
import com.evnera.tabs.userprofile.models.VerifyViewModel
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Issue 10: other users' profiles, pay to chat and verify, through MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    /**
     * Launched by profile() on first use, or directly by a test. stop() tears it down only when it
     * has been set.
     */
    private lateinit var main: ActivityController<MainActivity>
    private val navHost get() = main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    /**
     * Read afresh on each access, so after a navigation it gives the destination now shown in the
     * nav host.
     */
    private val current: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment
    private val store get() = TestBackend.server.store

    @Before
    fun start() {
        TestBackend.start()
        // FileProvider keeps the roots it read in a static cache; each test has its own files folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stop() {
        System.clearProperty("evnera.stub.reviewer")
        if (::main.isInitialized) main.pause().stop().destroy()
    }

    /** [email] opens the profile of seed user [id] as the travelers gallery does: the user set, then the destination. */
    private fun profile(email: String, id: Int): UserProfileFragment {
        // Keeps an activity the test already launched, so a test that launched as another account
        // stays signed in as that account.
        if (!::main.isInitialized) main = TestBackend.launchMain(email)
        // Only the id is filled in. The other fields appear after the profile is fetched, so the
        // wait below is on the age text becoming non-empty.
        main.get().viewModel.setUserData(GalleryResponse.User(id, "", null, null, true, false, false, null, null))
        navHost.navController.navigate(R.id.userProfileFragment)
        return await { (current as? UserProfileFragment)?.takeIf { text(it, R.id.userAgeTextView).isNotEmpty() } }
    }

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()
    private fun <T : View> view(f: Fragment, id: Int): T = f.requireView().findViewById(id)
    /**
     * Waits until the current destination is of type T and returns it typed.
     */
    private inline fun <reified T : Fragment> screen(): T = await { current as? T }

    /** The photo page at [position] of a profile's pager, made by the app's adapter. */
    private fun page(f: Fragment, position: Int): View {
        val pager = view<ViewPager>(f, R.id.photosViewPager)
        // instantiateItem builds the page through the adapter even when the pager has not laid it
        // out, so the second photo can be tapped without a swipe.
        return (pager.adapter!!.instantiateItem(pager, position) as View).findViewById(R.id.image)
    }

    private fun contact(email: String, id: Int) = view<View>(profile(email, id), R.id.contactBtn).performClick()

    @Test
    fun u1ProfileShowsUserAndOwnProfileHasNoContact() {
        val f = profile("tom@seed.example", 1)
        // The name text ends in ", " while the age sits in its own view, whose value comes from
        // the store.
        assertEquals("Anna, ", text(f, R.id.userNameTextView))
        assertEquals(store.accounts[1]!!.age.toString(), text(f, R.id.userAgeTextView))
        assertEquals("Paris, France", text(f, R.id.userLocationTextView))
        assertEquals("Museums by day, jazz by night.", text(f, R.id.userAboutMeTextView))
        assertEquals(1, view<RecyclerView>(f, R.id.userTripsRecyclerView).adapter!!.itemCount)
        assertEquals(2, view<RecyclerView>(f, R.id.userWantsToVisitRecyclerView).adapter!!.itemCount)
        val pager = view<ViewPager>(f, R.id.photosViewPager)
        assertEquals(2, pager.adapter!!.count)
        // the first page, laid out at the pager's left edge, holds Anna's public photo as Glide got it from the stand-in
        val first = await { (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == 0 && it.width > 0 } }
        await { first.findViewById<ImageView>(R.id.image).drawable as? BitmapDrawable }
        assertEquals(View.VISIBLE, view<View>(f, R.id.contactConstraintLayout).visibility)

        // Id 2 is the signed-in account's own id, so its profile hides the contact section and the
        // more menu.
        main.get().viewModel.setUserData(GalleryResponse.User(2, "Tom", 36, "male", true, false, false, null, null))
        navHost.navController.navigate(R.id.userProfileFragment)
        // Waits for a new fragment instance showing the own name, not the first profile reused.
        val own = await { (current as? UserProfileFragment)?.takeIf { it !== f && text(it, R.id.userNameTextView) == "Tom, " } }
        assertEquals(View.GONE, view<View>(own, R.id.contactConstraintLayout).visibility)
        assertEquals(View.GONE, view<View>(own, R.id.moreImageView).visibility)
    }

    @Test
    fun u2FavouriteThenUnfavourite() {
        val star = view<View>(profile("tom@seed.example", 1), R.id.favoriteUserImageView)
        star.performClick()
        // Each tap on the star toggles account 1 in account 2's favourites. The store is polled
        // because the call completes later.
        await { store.accounts[2]!!.favorites.takeIf { 1 in it } }
        star.performClick()
        await { store.accounts[2]!!.favorites.takeIf { 1 !in it } }
    }

    @Test
    fun u3ContactFollowsTheCallToAction() {
        contact("tom@seed.example", 1)
        screen<PayToChatFragment>()
    }

    @Test
    fun contactOpensVerifyOrChatByTheServersAnswer() {
        // The target is the same in both halves and only the signed-in account differs, so the
        // server's answer to that account decides between VerifyFragment and the chat.
        contact("maria@seed.example", 2)
        screen<VerifyFragment>()
        // main is about to be reassigned and stop() tears down only the latest activity, so the
        // first one is destroyed here.
        main.pause().stop().destroy()
        TestBackend.start()
        main = TestBackend.launchMain("anna@seed.example")
        contact("anna@seed.example", 2)
        screen<ConversationFragment>()
    }

    @Test
    fun u4ReportWithReasonThenBlockLeavesTheProfile() {
        val f = profile("tom@seed.example", 1)
        view<View>(f, R.id.moreImageView).performClick()
        // Item 0 of the more menu opens the report screen. Item 1, tapped below, asks to block and
        // then needs the positive button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val report = screen<ReportUserFragment>()
        view<EditText>(report, R.id.reportReasonEditText).setText("spam")
        view<AppCompatButton>(report, R.id.reportUserBtn).performClick()
        // The stored report joins the reporter id, "reports", the reported id and the reason.
        await { store.reports.firstOrNull() }.let { assertEquals("2 reports 1: spam", it) }
        // Returning from the report makes the profile's view again, so the wait is for a fragment
        // whose view exists.
        val back = await { (current as? UserProfileFragment)?.takeIf { it.view != null } }

        view<View>(back, R.id.moreImageView).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        (ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        await { store.accounts[2]!!.blocked.takeIf { 1 in it } }
        screen<TravelersFragment>()
        // one back press for the block: a second would close the app from the travelers tab
        assertFalse(main.get().isFinishing)
    }

    @Test
    fun reportWithEmptyReasonSendsNothing() {
        view<View>(profile("tom@seed.example", 1), R.id.moreImageView).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val report = screen<ReportUserFragment>()
        // The save tap with an empty reason must send nothing. Idling the looper for a second
        // gives any posted work time to run before the checks.
        view<ConstraintLayout>(report, R.id.toolbarReportHolder).performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(store.reports.isEmpty())
        assertEquals(View.GONE, view<View>(report, R.id.reportProgressBar).visibility)
        assertTrue(current === report)
    }

    @Test
    fun u5PrivatePhotosRequestedThenAlreadyRequested() {
        val f = profile("tom@seed.example", 1)
        // Page 1 is the private photo. Tapping it asks in a dialog, and the positive button
        // records viewer 2 in account 1's photo requests.
        page(f, 1).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        await { store.accounts[1]!!.photoRequests.takeIf { 2 in it } }
        // the profile is loaded again with the request noted; the private page now only says so
        await { page(f, 1).also { it.performClick() }.let { ShadowToast.getTextOfLatestToast() } }
            .let { assertEquals("Private Photos Already Requested", it) }
    }

    @Test
    fun u6TappedPhotoOpensFullScreenAtItsIndex() {
        // With account 2 granted by account 1, tapping the private photo opens the full-screen
        // pager at index 1 over both photos.
        store.accounts[1]!!.granted.add(2)
        page(profile("tom@seed.example", 1), 1).performClick()
        val full = screen<UserPhotoFullScreenFragment>()
        assertEquals(1, await { full.view?.findViewById<ViewPager>(R.id.photosViewPager) }.currentItem)
        assertEquals(2, full.viewPager.adapter!!.count)
    }

    /** Play billing as only a test sets it: the purchase went through and Play acknowledges it. */
    private class PaidPlay : BillingClient() {
        /**
         * A single OK result is returned by every call that returns one. acknowledgePurchase
         * answers its listener at once, while the async queries and startConnection never answer.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(ok)
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isFeatureSupported(f: String) = ok
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = ok
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = Unit
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = Unit
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = Unit
        override fun endConnection() = Unit
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = Unit
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = Unit
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = Unit
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = Unit
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = Unit
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = Unit
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
        override fun startConnection(l: BillingClientStateListener) = Unit
    }

    /** Tom opens Anna's pay-to-chat screen; Play reports a paid purchase, which goes to the server check. */
    private fun buy(): PayToChatFragment {
        contact("tom@seed.example", 1)
        val pay = screen<PayToChatFragment>()
        // Swapped in after the screen is shown, so the acknowledgement of the purchase below goes
        // through PaidPlay.
        pay.billingClient = PaidPlay()
        val json = """{"orderId":"GPA.1","packageName":"com.evnera","productId":"com.evnera.5999","purchaseTime":1,
            "purchaseState":0,"purchaseToken":"token","acknowledged":false}"""
        // onPurchasesUpdated is called directly with an OK result and one unacknowledged purchase,
        // as the billing client would after a finished flow.
        pay.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase(json, "signature")))
        return pay
    }

    @Test
    fun u7UnpaidOfferKeepsTheChatClosed() {
        contact("tom@seed.example", 1)
        val pay = screen<PayToChatFragment>()
        // With the default client nothing answers during this second, so the price and the buy
        // action stay unset.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // billing answers nothing here: no price and no buy button
        assertFalse(text(pay, R.id.subscriptionPriceTextView).contains("/"))
        assertFalse(view<View>(pay, R.id.wantToPayConstraintLayout).hasOnClickListeners())

        main.pause().stop().destroy()
        TestBackend.start()
        main = TestBackend.launchMain("tom@seed.example")
        // Kept so the wait below can tell when the current user has been replaced after the server
        // check.
        val before = main.get().viewModel.currentUser.value
        val paid = buy()
        val checked = await { main.get().viewModel.currentUser.value?.takeIf { it !== before } }
        // assertNotEquals(true) also passes when membership is null. The server does not count the
        // purchase as paid here.
        assertNotEquals(true, checked.membership?.isPremium)
        assertEquals(View.GONE, view<View>(paid, R.id.payToChatProgressBar).visibility)
        assertTrue(current === paid)
    }

    @Test
    fun purchaseTheServerFindsPaidOpensTheChat() {
        // With billingPaid set, the server accepts the purchase: the chat opens and account 2
        // becomes premium.
        TestBackend.server.rest.billingPaid = true
        main = TestBackend.launchMain("tom@seed.example")
        buy()
        screen<ConversationFragment>()
        assertTrue(store.accounts[2]!!.premium)
    }

    /** [email] opens the verify screen from a profile, takes a selfie and sends it. */
    private fun selfie(email: String): VerifyWaitingFragment {
        contact(email, 2)
        val verify = screen<VerifyFragment>()
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Registers a camera activity so that the capture intent resolves and the take-photo tap
        // starts it for a result.
        shadowOf(main.get().packageManager).addResolveInfoForIntent(camera, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })
        view<View>(verify, R.id.verifyTakePhoto).performClick()
        val started = shadowOf(main.get()).nextStartedActivityForResult
        // Writes to the fragment's photo file, as a camera would, before the OK result comes back.
        verify.photoFile!!.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, null)
        // The return type makes screen() wait for the VerifyWaitingFragment.
        return screen()
    }

    /** Lets a second pass on the main looper's clock, where the waiting screen asks again every 3 s. */
    private fun poll() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun u8SelfieLeadsToWaitingUntilVerified() {
        val waiting = selfie("maria@seed.example")
        // The waiting screen gets the uploaded selfie's address in its "url" argument.
        assertTrue(waiting.requireArguments().getString("url")!!.contains("/files/"))
        System.setProperty("evnera.stub.reviewer", "approve")
        // Each round of the wait moves the clock one second, so a poll falls due within three
        // rounds and meets the approving reviewer. Account 5 is the verifying account.
        await { poll(); current as? TravelersFragment }
        assertTrue(store.accounts[5]!!.isVerified)
    }

    @Test
    fun rejectedSelfieReturnsToVerifyAndStaysThere() {
        var waits = 0
        main = TestBackend.launchMain("maria@seed.example")
        // Registered before the selfie is taken, so the waiting screen it opens is counted. The
        // false flag counts only fragments of this manager.
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, state: Bundle?) { if (f is VerifyWaitingFragment) waits++ }
        }, false)
        selfie("maria@seed.example")
        System.setProperty("evnera.stub.reviewer", "reject")
        val verify = await { poll(); current as? VerifyFragment }
        // Extra polls with real sleeps give the app the chance to open the waiting screen again.
        // The count must stay at one.
        repeat(5) { poll(); Thread.sleep(100) }
        // the answer that opened the waiting screen is not acted on again
        assertTrue(current === verify)
        assertEquals(1, waits)
    }

    @Test
    fun tripDatesShowWhereMonthNamesAreShort() {
        main = TestBackend.launchMain("tom@seed.example")
        // The default locale is global state, so it is saved here and restored in finally for
        // later tests.
        val locale = Locale.getDefault()
        // Japanese month names are two characters long ("5月")
        Locale.setDefault(Locale.JAPANESE)
        try {
            val trips = view<RecyclerView>(profile("tom@seed.example", 1), R.id.userTripsRecyclerView)
            val cell = await { trips.getChildAt(0) }
            assertEquals("5月 02 - 5月 12", cell.findViewById<TextView>(R.id.tripDateTextView).text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun recycledTripCellOfATripWithoutDatesShowsNoDates() {
        // Appended after the dated trip, so position 1 is this trip. Binding position 0 and then 1
        // on the same holder must leave the date empty.
        store.accounts[1]!!.trips.add(Trip("9001", "pl-paris", "0000-00-00", "0000-00-00"))
        val trips = view<RecyclerView>(profile("tom@seed.example", 1), R.id.userTripsRecyclerView)
        val adapter = trips.adapter as UserTripsAdapter
        val cell = adapter.onCreateViewHolder(trips, 0)
        adapter.onBindViewHolder(cell, 0)
        adapter.onBindViewHolder(cell, 1)
        assertEquals("", cell.tripDateTextView.text.toString())
    }

    @Test
    fun verifyScreenOnTheBackStackKeepsNoObservers() {
        main = TestBackend.launchMain("maria@seed.example")
        var verify: VerifyFragment? = null
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Captures the VerifyFragment when its view is destroyed on navigating to the waiting
            // screen, leaving it on the back stack.
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) { if (f is VerifyFragment) verify = f }
        }, false)
        selfie("maria@seed.example")
        val model = ViewModelProviders.of(verify!!).get(VerifyViewModel::class.java)
        // Its view model keeps no observers once the view is gone, even though the fragment itself
        // lives on.
        assertFalse(model.verifyResponse.hasObservers())
        assertFalse(model.currentUser.hasObservers())
    }

    @Test
    fun selfieTakenWhileTheActivityIsMadeAgainIsSent() {
        contact("maria@seed.example", 2)
        val verify = screen<VerifyFragment>()
        shadowOf(main.get().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })
        view<View>(verify, R.id.verifyTakePhoto).performClick()
        val started = shadowOf(main.get()).nextStartedActivityForResult
        verify.photoFile!!.writeBytes(byteArrayOf(1, 2, 3))
        // The activity is recreated while the camera is out. The result then goes with the
        // original request code to the new activity, and the new VerifyFragment is expected to
        // send the selfie written before.
        main.recreate()
        await { (current as? VerifyFragment)?.takeIf { it !== verify && it.view != null } }
        shadowOf(main.get()).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null)
        screen<VerifyWaitingFragment>()
    }
}
