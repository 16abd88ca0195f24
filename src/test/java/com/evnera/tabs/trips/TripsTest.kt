/*
 * Robolectric tests that drive the trips tab of MainScreen against TestBackend. They cover paging
 * through the trip list, filtering by country through TripLocationFragment, the screen shown when
 * a country has no trips, adding a trip with the date pickers and the location search, and
 * rebinding a reused row. start() starts the backend before each test, and each test opens the tab
 * through open(), which keeps the screen so stop() can close it. Results are checked on the views
 * and on the backend's store.
 */
package com.evnera.tabs.trips

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.tabs.MainScreen
import com.evnera.tabs.find
import com.evnera.tabs.rows
import com.evnera.tabs.tapEndIcon
import com.evnera.tabs.tapRow
import com.evnera.tabs.texts
import com.evnera.tabs.type
import com.evnera.stub.backend.Trip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 7: the trips tab (M5) and adding a trip (M6). */
@RunWith(RobolectricTestRunner::class)
class TripsTest {
    /**
     * lateinit so that stop() can skip close() when a test fails before open() has run.
     */
    private lateinit var screen: MainScreen

    @Before
    fun start() {
        TestBackend.start()
    }

    @After
    fun stop() {
        // System properties outlive a test, so the page size set by one test is cleared here
        // before it can shorten the pages of the next.
        System.clearProperty("evnera.stub.pageSize")
        if (::screen.isInitialized) screen.close()
    }

    /** Tom's trips tab. */
    private fun open(): TripFragment {
        // Signs in as a seed account and switches to the trips tab. screen.screen() returns the
        // fragment now shown, typed by this function's return type.
        screen = MainScreen("tom@seed.example")
        screen.tab(R.id.tripFragment)
        return screen.screen()
    }

    /** The names on the trips list once it has [count] rows. */
    private fun names(tab: TripFragment, count: Int) =
        tab.find<RecyclerView>(R.id.tripsRecyclerView).rows(count).texts(R.id.userNameTextView).map { it.substringBefore(",") }

    /** Picks [country] on the country list. */
    private fun pickCountry(country: String) {
        val picker = screen.screen<TripLocationFragment>()
        // The search text is set before the tap so that the country list is narrowed to that name
        // when tapRow looks for the row.
        picker.find<TextView>(R.id.languageSearchEditText).text = country
        picker.find<RecyclerView>(R.id.languagesRecyclerView).tapRow(country)
    }

    @Test
    fun tripsPageFilterByCountryClearAndATapOpensTheProfile() {
        // With pages of 3, the seven trips arrive as 3 + 3 + 1, so reading all 7 rows checks that
        // later pages are appended in order.
        System.setProperty("evnera.stub.pageSize", "3")
        var tab = open()
        assertEquals(listOf("Anna", "Jack", "Lena", "Maria", "Marco", "Kenji", "Sofia"), names(tab, 7))
        assertEquals("May 02 - May 12", tab.find<RecyclerView>(R.id.tripsRecyclerView).texts(R.id.tripDateTextView)[0])

        tab.find<View>(R.id.searchEditText).performClick()
        pickCountry("Italy")
        // Picking a country brings a new TripFragment. Waiting for an instance other than the old
        // one keeps the test from reading the unfiltered list.
        tab = await { (screen.current as? TripFragment)?.takeIf { it !== tab } }
        assertEquals(listOf("Anna", "Jack"), names(tab, 2))

        tab.find<TextView>(R.id.searchEditText).tapEndIcon()
        assertEquals(7, names(tab, 7).size)
        // Row 1 is the second trip. Its owner's id, 8, is read from the activity's view model once
        // navigation reaches the profile destination.
        tab.find<RecyclerView>(R.id.tripsRecyclerView).tapRow(1)
        await { screen.destination.takeIf { it == R.id.userProfileFragment } }
        assertEquals(8, screen.activity.viewModel.user.value?.id)
    }

    @Test
    fun countryWithNoTripsShowsTheNoTripsScreenWhoseCrossShowsAllAgain() {
        open().find<View>(R.id.searchEditText).performClick()
        pickCountry("Spain")
        // A country with no trips shows NoUsersTripsFragment, which keeps the picked country in
        // its search field.
        val none = screen.screen<NoUsersTripsFragment>()
        assertEquals("Spain", none.find<TextView>(R.id.searchEditText).text.toString())
        none.find<TextView>(R.id.searchEditText).tapEndIcon()
        assertEquals(7, names(await { screen.current as? TripFragment }, 7).size)
    }

    /** Sets the date of the picker [field] opens. */
    private fun pickDate(add: AddNewTripFragment, field: Int, day: Int) {
        add.find<View>(field).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Date picker months are zero-based, so month 2 is March and day 5 becomes "2027-03-05",
        // as checked below.
        dialog.updateDate(2027, 2, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun tripIsCreatedAndAnEmptyFieldIsRefused() {
        open().find<View>(R.id.addNewTripImageView).performClick()
        var add = screen.screen<AddNewTripFragment>()
        pickDate(add, R.id.dateFromPickerConstraintLayout, 5)
        pickDate(add, R.id.dateToPickerConstraintLayout, 12)
        // Saving with dates but no location is refused with a toast, and the form stays open.
        add.find<View>(R.id.toolbarSaveHolder).performClick()
        assertEquals("Please fill all fields! ", ShadowToast.getTextOfLatestToast())

        add.find<View>(R.id.locationPickerConstraintLayout).performClick()
        val place = screen.screen<AddNewTripLocationFragment>()
        place.find<TextView>(R.id.locationSearchEditText).type("rome")
        place.find<RecyclerView>(R.id.locationsRecyclerView).tapRow("Rome, Italy")
        // Picking a location returns to a new AddNewTripFragment, which must still hold the dates
        // chosen before the location search.
        add = screen.screen()
        assertEquals("Rome, Italy", add.find<TextView>(R.id.locationTextView).text.toString())
        assertEquals("2027-03-05", add.find<TextView>(R.id.dateFromPickTextView).text.toString())
        add.find<View>(R.id.toolbarSaveHolder).performClick()
        await { ShadowToast.getTextOfLatestToast().takeIf { it == "Trip created!" } }
        // The new trip is the last one on account 2's list. It is stored with the place id and
        // both dates in ISO form.
        val trip = TestBackend.server.store.accounts[2]!!.trips.last()
        assertEquals(listOf("pl-rome", "2027-03-05", "2027-03-12"), listOf(trip.placeId, trip.from, trip.to))
        // the next trip starts empty: no dates of this one are kept to be sent unseen
        await { screen.current as? TripFragment }.find<View>(R.id.addNewTripImageView).performClick()
        assertEquals("", screen.screen<AddNewTripFragment>().find<TextView>(R.id.dateFromPickTextView).text.toString())
    }

    @Test
    fun recycledTripCellShowsNoBadgeOrDatesOfTheTripBefore() {
        TestBackend.server.store.accounts[2]!!.favorites.add(1)
        // A trip with all-zero dates is added, which makes eight rows. Below, its row must show an
        // empty date text.
        TestBackend.server.store.accounts[3]!!.trips.add(Trip("0", "pl-nice", "0000-00-00", "0000-00-00"))
        val list = open().find<RecyclerView>(R.id.tripsRecyclerView).rows(8)
        // One holder is bound to two positions in turn. This shows whether a bind clears the badge
        // and the date that an earlier bind set.
        @Suppress("UNCHECKED_CAST") val trips = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val cell = trips.createViewHolder(list, 0)
        trips.bindViewHolder(cell, 1) // Anna's trip: a favourite, with dates
        assertEquals(View.VISIBLE, cell.itemView.findViewById<View>(R.id.favoriteImageView).visibility)
        trips.bindViewHolder(cell, 0) // Lena's trip without dates
        assertEquals(View.GONE, cell.itemView.findViewById<View>(R.id.favoriteImageView).visibility)
        assertEquals("", cell.itemView.findViewById<TextView>(R.id.tripDateTextView).text.toString())
    }

    @Test
    fun clearingTheCountryListsTheTripsFromTheFirstAgain() {
        var tab = open()
        // Reading all seven rows first makes the list hold rows and an offset before the filter,
        // which the reset below has to discard.
        names(tab, 7)
        tab.find<View>(R.id.searchEditText).performClick()
        pickCountry("Japan")
        tab = await { (screen.current as? TripFragment)?.takeIf { it !== tab } }
        assertEquals(listOf("Sofia"), names(tab, 1))
        // the reset drops Sofia's row and its offset: the list starts again from the first trip
        tab.find<TextView>(R.id.searchEditText).tapEndIcon()
        assertEquals(listOf("Anna", "Jack", "Lena", "Maria", "Marco", "Kenji", "Sofia"), names(tab, 7))
    }
}
