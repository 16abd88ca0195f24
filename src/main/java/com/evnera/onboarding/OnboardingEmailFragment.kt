/*
 * Inflates the email onboarding layout with data binding. On each resume it hides the toolbar and
 * bottom navigation, but only when the host is MainActivity.
 */
package com.evnera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evnera.BasicFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentOnboardingEmailBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OnboardingEmailFragment : BasicFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding: FragmentOnboardingEmailBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_onboarding_email, container, false
        )

        return binding.root
    }

    /**
     * With any other host the safe casts yield null, and both calls are skipped.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.hideBottomNav()
    }

}
