/*
 * Shows a static Privacy Policy layout with no bound data, and on each resume sets the toolbar's
 * title and back button when it runs inside MainActivity.
 */
package com.evnera.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evnera.BasicFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentPrivacyBinding
import com.evnera.helpers.ToolbarOption

/**
 * The Privacy Policy, opened from the login screen's link and from Settings.
 */
class PrivacyPolicyFragment : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentPrivacyBinding>(inflater, R.layout.fragment_privacy, container, false).root

    override fun onResume() {
        // In any other host activity, such as the login one, the cast yields null and the toolbar
        // is left as it is.
        super.onResume()
        (activity as? MainActivity)?.setupNavigationBar("Privacy Policy", ToolbarOption.BACK)
    }
}
