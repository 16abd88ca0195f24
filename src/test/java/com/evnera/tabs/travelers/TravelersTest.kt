/*
 * Drives the travelers tab and its filter, language and search screens through MainScreen against
 * TestBackend. open() logs in and returns the tab shown first. gallery() waits until the list
 * shows count rows and returns their names as a set, and filters() taps the toolbar and waits for
 * FiltersFragment. Assertions compare the gallery's names or size after each change. stop() clears
 * the page-size property and closes the screen if a test opened one.
 */
package com.evnera.tabs.travelers

import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.tabs.MainScreen
import com.evnera.tabs.adapters.GalleryAdapter
import com.evnera.tabs.find
import com.evnera.tabs.observers
import com.evnera.tabs.rows
import com.evnera.tabs.tapEndIcon
import com.evnera.tabs.tapRow
import com.evnera.tabs.texts
import com.evnera.tabs.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Issue 7: the travelers tab (M2-M4) and the verification gate (M8). */
@RunWith(RobolectricTestRunner::class)
class TravelersTest {
    private lateinit var screen: MainScreen

    @Before
    fun start() {
        TestBackend.start()
    }

    @After
    fun stop() {
        System.clearProperty("evnera.stub.pageSize")
        if (::screen.isInitialized) screen.close()
    }

    private fun open(email: String): TravelersFragment {
        screen = MainScreen(email)
        return screen.screen()
    }

    /**
     * The names are compared as a set, so row order does not matter. Each name keeps the ", " that
     * the cell's text carries.
     */
    private fun gallery(tab: TravelersFragment, count: Int): Set<String> =
        tab.binding.travelersRecyclerView.rows(count).texts(R.id.userNameTextView).toSet()

    /** Opens the filters from the gallery of [tab]. */
    private fun filters(tab: TravelersFragment): FiltersFragment {
        tab.binding.toolbarFiltersHolder.performClick()
        return screen.screen()
    }

    @Test
    fun galleryPagesByTheIdsShownAndATapOpensTheProfile() {
        // With pages of 3, the seven travelers need three fetches before the size check passes.
        System.setProperty("evnera.stub.pageSize", "3")
        val tab = open("anna@seed.example")
        assertEquals(7, gallery(tab, 7).size)
        val cell = await { tab.binding.travelersRecyclerView.findViewHolderForAdapterPosition(0) as GalleryAdapter.ViewHolder? }
        // the cell's photo as Glide got it from the stand-in (the cell has no placeholder)
        await { cell.userImageView.drawable as? BitmapDrawable }
        tab.binding.travelersRecyclerView.tapRow(0)
        await { screen.destination.takeIf { it == R.id.userProfileFragment } }
        // The tapped first cell is user 8, who must be in the view model when the profile opens.
        assertEquals(8, screen.activity.viewModel.user.value?.id)
    }

    @Test
    fun genderAndAgeFilterNarrowTheGallery() {
        val filters = filters(open("anna@seed.example"))
        filters.find<com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar>(R.id.rangeBar)
            .setMinStartValue(21f).setMaxStartValue(41f).apply()
        assertEquals("25", filters.find<TextView>(R.id.minRangeValueTextView).text.toString())
        filters.find<TextView>(R.id.maleChooseBtn).performClick()
        filters.find<android.view.View>(R.id.toolbarSaveFiltersHolder).performClick()
        // Saving returns to the travelers screen, which is looked up again instead of reusing the
        // old reference.
        assertEquals(setOf("Lena, ", "Maria, ", "Sofia, "), gallery(screen.screen(), 3))
    }

    @Test
    fun languagePickedOnItsScreenNarrowsTheGalleryAndCancelDropsTheEdits() {
        var filters = filters(open("anna@seed.example"))
        filters.find<android.view.View>(R.id.languagePickerConstraintLayout).performClick()
        val languages = screen.screen<LanguagesFragment>()
        // The typed text narrows the list, and tapRow then picks the row by its text.
        languages.find<TextView>(R.id.languageSearchEditText).text = "arab"
        languages.find<RecyclerView>(R.id.languagesRecyclerView).tapRow("Arabic")
        filters = screen.screen()
        assertEquals("Arabic", filters.find<TextView>(R.id.languageTextView).text.toString())
        filters.find<android.view.View>(R.id.toolbarSaveFiltersHolder).performClick()
        assertEquals(setOf("Marco, ", "Sofia, "), gallery(screen.screen(), 2))

        // an edit left by cancel is not applied, and the saved choices go back to the user's own
        filters = filters(screen.screen())
        filters.find<TextView>(R.id.femaleChooseBtn).performClick()
        filters.find<android.view.View>(R.id.toolbarCancelHolder).performClick()
        assertEquals(7, gallery(screen.screen(), 7).size)
    }

    @Test
    fun savingUnchangedFiltersKeepsBothSexes() {
        // Saving without any change must not narrow by sex, so all seven travelers stay.
        filters(open("anna@seed.example")).find<android.view.View>(R.id.toolbarSaveFiltersHolder).performClick()
        assertEquals(7, gallery(screen.screen(), 7).size)
    }

    @Test
    fun pickedPlaceOfVisitsFiltersTheGalleryAndTheCrossClearsIt() {
        var tab = open("tom@seed.example")
        gallery(tab, 7)
        tab.binding.toolbarSearchHolder.performClick()
        val search = screen.screen<SearchFragment>()
        // The second tab is the place search.
        search.find<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // the screen clears the toolbar's field, which runs an empty search first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        await { screen.activity.viewModel.locations.value }
        screen.activity.findViewById<TextView>(R.id.searchingEditText).type("rome")
        search.find<RecyclerView>(R.id.locationsRecyclerView).tapRow("Rome, Italy")
        // Picking a place brings back a new TravelersFragment, so the test waits for an instance
        // other than the old tab.
        tab = await { (screen.current as? TravelersFragment)?.takeIf { it !== tab } }
        assertEquals(setOf("Anna, ", "Jack, "), gallery(tab, 2))
        assertEquals("Rome, Italy", tab.binding.searchEditText.text.toString())

        // The field's end icon clears the place, and the gallery goes back to all seven.
        tab.binding.searchEditText.tapEndIcon()
        assertEquals(7, gallery(tab, 7).size)
    }

    @Test
    fun blockedUnverifiedWomanIsSentToVerifyFromTripsAndTravelers() {
        // Account 5 is blocked before login.
        TestBackend.server.store.accounts[5]!!.isBlocked = true
        // the travelers, the first tab, send her on as soon as her user comes in
        screen = MainScreen("maria@seed.example")
        await { screen.destination.takeIf { it == R.id.verifyFragment } }
        // The trips tab has to redirect her to verify as well.
        screen.tab(R.id.tripFragment)
        await { screen.destination.takeIf { it == R.id.verifyFragment } }
    }

    @Test
    fun filtersLeftByBackLeaveNoSecondFilterObserver() {
        val tab = open("anna@seed.example")
        gallery(tab, 7)
        val filterChanged = screen.activity.viewModel.needToFilterTravelers
        // Counted before filters open, so the comparison after back shows the filter LiveData
        // gained no observer from the rebuilt view.
        val observers = filterChanged.observers()
        filters(tab)
        screen.activity.onBackPressed()
        gallery(await { (screen.current as? TravelersFragment)?.takeIf { it.view != null } }, 7)
        assertEquals(observers, filterChanged.observers())
    }
}
