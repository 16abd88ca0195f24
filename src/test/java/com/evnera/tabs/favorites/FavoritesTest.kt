/*
 * Runs the favorites tab under Robolectric against TestBackend, which start() brings up before
 * each test, while stop() clears the page-size system property and closes the screen. Each test
 * seeds the store, calls open() to log in as one account and switch to the favorites tab, then
 * uses await to wait for the screen and rows it expects.
 */
package com.evnera.tabs.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.tabs.MainScreen
import com.evnera.tabs.NoUsersFragment
import com.evnera.tabs.find
import com.evnera.tabs.observers
import com.evnera.tabs.rows
import com.evnera.tabs.tapRow
import com.evnera.tabs.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 7: the favorites tab (M7). */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private lateinit var screen: MainScreen

    @Before
    fun start() {
        TestBackend.start()
    }

    @After
    fun stop() {
        System.clearProperty("evnera.stub.pageSize")
        // The guard covers tests that fail before open() runs, since reading an unset lateinit
        // property would throw.
        if (::screen.isInitialized) screen.close()
    }

    private fun open() {
        screen = MainScreen("anna@seed.example")
        screen.tab(R.id.favoritesFragment)
    }

    @Test
    fun favoritesPageAndUnfavouritingOnTheProfileRemovesTheCell() {
        System.setProperty("evnera.stub.pageSize", "3")
        // With a page size of 3, these four favorites span two pages, so the four-row assertion
        // below also checks that the second page is fetched.
        TestBackend.server.store.accounts[1]!!.favorites.addAll(listOf(2, 3, 4, 5))
        open()
        val favorites = screen.screen<FavoritesFragment>()
        val list = favorites.find<RecyclerView>(R.id.favoritesRecyclerView)
        assertEquals(listOf("Tom, ", "Lena, ", "Marco, ", "Maria, "), list.rows(4).texts(R.id.userNameTextView))
        // Observer counts are taken before the trip to the profile and back, so the later
        // comparison shows whether the rebuilt list view left extra observers behind.
        val watched = listOf(screen.activity.viewModel.unfavorite, favorites.viewModel.paging.users, favorites.viewModel.paging.counter)
        val observers = watched.map { it.observers() }

        list.tapRow(1)
        await { screen.destination.takeIf { it == R.id.userProfileFragment } }
        // what the profile's unfavourite button leaves for the list
        screen.activity.viewModel.unfavorite.value = 3
        screen.activity.onBackPressed()
        // Back navigation rebuilds the fragment's view, so the list is found again on the new view
        // instead of reusing the old reference.
        val back = await { (screen.current as? FavoritesFragment)?.view }.findViewById<RecyclerView>(R.id.favoritesRecyclerView)
        // Lena, the row tapped at index 1, is the row that disappears once unfavorite is set to 3.
        assertEquals(listOf("Tom, ", "Marco, ", "Maria, "), back.rows(3).texts(R.id.userNameTextView))
        // the old view's observers went with it
        assertEquals(observers, watched.map { it.observers() })
    }

    @Test
    fun noFavoritesShowTheNoUsersScreenWhoseButtonOpensTheTravelers() {
        open()
        // Because nothing is seeded into favorites, the tab shows NoUsersFragment instead of a
        // list.
        screen.screen<NoUsersFragment>().find<View>(R.id.membersBtn).performClick()
        await { screen.destination.takeIf { it == R.id.travelersFragment } }
    }
}
