package com.evnera.tabs

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The main screen of a logged-in seed user, for the tests of the tabs. The profile screens are other areas': a
 * plain fragment stands in for them, so a test sees that the navigation reaches them, not their content.
 */
class MainScreen(email: String) {
    val main = TestBackend.launchMain(email)
    val activity get() = main.get()
    val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    val destination get() = navHost.navController.currentDestination?.id
    val current: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment

    init {
        navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (".profile." in className || ".userprofile." in className) Fragment()
                else super.instantiate(classLoader, className)
        }
    }

    inline fun <reified T : Fragment> screen(): T = await { current as? T }

    fun tab(id: Int) = activity.findViewById<View>(id).performClick()

    fun close() = main.pause().stop().destroy()
}

/** The list once its adapter holds [count] rows. */
fun RecyclerView.rows(count: Int): RecyclerView = await { takeIf { adapter?.itemCount == count } }

/** Row [position] as the adapter binds it: rows are read and tapped without a layout pass. */
fun RecyclerView.row(position: Int): View {
    @Suppress("UNCHECKED_CAST") val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return rows.createViewHolder(this, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
}

/** The text of each row's view [id]. */
fun RecyclerView.texts(id: Int): List<String> =
    (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

fun RecyclerView.tapRow(position: Int) = row(position).performClick()

/** Taps the row whose view [id] reads [text], once the list holds it. */
fun RecyclerView.tapRow(text: String, id: Int = R.id.countryNameTextView) = await {
    (0 until (adapter?.itemCount ?: 0)).map { row(it) }.firstOrNull { it.findViewById<TextView>(id).text.toString() == text }
}.performClick()

/** A view of [fragment]'s screen. */
fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

/** Types [text] and lets the 500 ms delay of the search fields pass. */
fun TextView.type(text: String) {
    setText(text)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}

/** A tap on the ✕ at the end of a search field. */
fun TextView.tapEndIcon() =
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right - 1f, height / 2f, 0))

/** How many observers this LiveData holds: a registration stays until its owner is destroyed. */
fun LiveData<*>.observers(): Int =
    (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(this) as SafeIterableMap<*, *>).size()
