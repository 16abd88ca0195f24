/*
 * Wraps a Toolbar and its custom child views, looking each child up once from the given parent
 * view when constructed. It wires the search field to the activity's traveler search, and the
 * back, cancel and save-languages holders to the activity's back handling. setupNavigationBar is
 * the main entry point: it hides every element, shows the title if there is one, then shows the
 * holders for the requested ToolbarOption values. The activity is reached only through a
 * WeakReference, so callbacks that fire after it is collected do nothing.
 */
package com.evnera.helpers

import android.app.Activity
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import com.evnera.MainActivity
import com.evnera.R

import java.lang.ref.WeakReference

private const val LOGIN_REQUEST = 1236

class ToolbarController(
    activity: MainActivity,
    toolbarView: View,
    val toolbar: Toolbar
) {

    /**
     * Every listener and the delayed search go through get(), which returns null once the activity
     * is collected, and the safe calls then skip the action.
     */
    val weakActivity = WeakReference(activity)

    var toolbarSearchingHolder: View? = null
    var toolbarSearchingView: AppCompatEditText? = null
    var toolbarTitleTextView: TextView? = null
    var toolbarCancelTextView: TextView? = null
    var toolbarCancelHolder: View? = null
    var toolbarSaveLanguagesHolder: View? = null
    var toolbarSaveLanguagesTextView: TextView? = null
    var toolbarMapHolder: View? = null
    var toolbarBackButtonHolder: View? = null
    var toolbarBackButtonView: AppCompatImageView? = null

    /**
     * Property initializers run before this block, so weakActivity already exists when
     * findToolbarViews attaches listeners that read it.
     */
    init {
        findToolbarViews(toolbarView)
        // The built-in title is turned off because the title is shown in toolbarTitleTextView by
        // showTitle.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        setup(activity)
    }

    fun setTransparentToolbarBg() {
        toolbar.setBackgroundResource(R.color.transparent)
    }

    fun removeText() {
        toolbarSearchingView?.setText("")
    }

    /**
     * A lookup returns null when the id is not under parent, and each later use is a safe call, so
     * a layout without an element leaves that element untouched.
     */
    private fun findToolbarViews(parent: View) {
        toolbarSearchingHolder = parent.findViewById(R.id.toolbarSearchingHolder)
        toolbarSearchingView = parent.findViewById(R.id.searchingEditText)
        toolbarTitleTextView = parent.findViewById(R.id.toolbarTitleTextView)
        toolbarCancelHolder = parent.findViewById(R.id.toolbarCancelHolder)
        toolbarCancelTextView = parent.findViewById(R.id.toolbarCancelTextView)
        toolbarSaveLanguagesHolder = parent.findViewById(R.id.toolbarSaveLanguagesHolder)
        toolbarSaveLanguagesTextView = parent.findViewById(R.id.toolbarSaveLanguagesTextView)
        toolbarBackButtonHolder = parent.findViewById(R.id.toolbarBackButtonHolder)
        toolbarBackButtonView = parent.findViewById(R.id.toolbarBackButtonView)

        toolbarSearchingView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Search runs with a short delay after each text change
                Handler().postDelayed({
                    // The text is converted when the delayed block runs, and a null s passes null
                    // to the search.
                    weakActivity.get()?.searchingTravelers(s?.toString())
                }, 500)
            }
        })

        // The back, cancel and save-languages holders all do the same thing: they call the
        // activity's back handling.
        toolbarBackButtonHolder?.setOnClickListener {
            weakActivity.get()?.onBackPressed()
        }

        toolbarCancelHolder?.setOnClickListener {
            weakActivity.get()?.onBackPressed()
        }

        toolbarSaveLanguagesHolder?.setOnClickListener {
            weakActivity.get()?.onBackPressed()
        }
    }

    fun setup(activity: Activity) {
        toolbar.title = ""
    }

    fun hideToolbar() {
        toolbar?.visibility = GONE
        toolbarTitleTextView?.visibility = GONE

    }

    /**
     * For example, setupNavigationBar("Trips", BACK, SEARCHING) hides everything, shows "Trips",
     * then shows the back and searching holders, while cancel and save stay GONE. Hiding first
     * keeps elements from an earlier call from staying visible.
     */
    fun setupNavigationBar(
        title: String?,
        vararg toolbarOptions: ToolbarOption
    ) {
        hideAllToolbarElements()
        showTitle(title)
        showToolbarElements(*toolbarOptions)
    }

    private fun showToolbarElements(vararg toolbarOptions: ToolbarOption) {
        // This undoes hideToolbar, which sets the toolbar to GONE.
        toolbar?.visibility = VISIBLE

        toolbarOptions.forEach {
            // Each option maps to one holder. The ?.run skips holders that were not found, and a
            // repeated option only sets VISIBLE again.
            when (it) {
                ToolbarOption.SEARCHING -> {
                    toolbarSearchingHolder
                }
                ToolbarOption.CANCEL -> {
                    toolbarCancelHolder
                }
                ToolbarOption.SAVE_LANGUAGES -> {
                    toolbarSaveLanguagesHolder
                }
                ToolbarOption.BACK -> {
                    toolbarBackButtonHolder
                }
            }?.run {
                visibility = VISIBLE
            }
        }
    }

    private fun hideAllToolbarElements() {
        // The title is hidden here too, and showTitle then decides whether it returns.
        toolbarTitleTextView?.visibility = GONE
        toolbarSearchingHolder?.visibility = GONE
        toolbarSaveLanguagesHolder?.visibility = GONE
        toolbarMapHolder?.visibility = GONE
        toolbarBackButtonHolder?.visibility = GONE
        toolbarCancelHolder?.visibility = GONE
    }

    private fun showTitle(title: String?) {
        toolbarTitleTextView?.run {
            // A null title gives GONE, while any non-null title, even an empty one, gives VISIBLE.
            visibility = title?.let { VISIBLE } ?: GONE
            text = title
        }
    }



    companion object {
        private const val TAG = "ToolbarController"
    }

}
