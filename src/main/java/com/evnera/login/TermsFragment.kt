/*
 * Shows a static Terms of Service layout with no bound data, and on each resume sets the toolbar's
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
import com.evnera.databinding.FragmentTermsBinding
import com.evnera.helpers.ToolbarOption

/**
 * The Terms of Service, opened from the login screen's link and from Settings.
 */
class TermsFragment : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentTermsBinding>(inflater, R.layout.fragment_terms, container, false).root

    override fun onResume() {
        // In any other host activity, such as the login one, the cast yields null and the toolbar
        // is left as it is.
        super.onResume()
        (activity as? MainActivity)?.setupNavigationBar("Terms of Service", ToolbarOption.BACK)
    }
}
