package com.evnera.tabs.profile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.stub.backend.Visit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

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

    @Test
    fun p1HeaderBadgeAndMenu() {
        store.accounts[1]!!.visits[2] = Visit(1, System.currentTimeMillis() / 1000, true)
        openTab()
        assertEquals("Anna", text(R.id.userNameTextView))
        await { view<TextView>(R.id.profileVisitorsBadgeTextView).takeIf { it.visibility == View.VISIBLE && it.text == "1" } }
        tap<SettingsFragment>(R.id.settings)
    }
}
