/*
 * Acts as the onboarding hub. On every resume, once DataController reports the user is
 * initialized, it asks OnboardingMainFragmentViewModel to check the profile info, then reacts to
 * the events the view model posts. Four LiveData events each navigate to one onboarding step
 * (complete profile, destinations, email, photo), and a fifth logs out and closes the activity.
 * Observers are registered in onActivityCreated against the view's lifecycle owner, so they stop
 * receiving when the view is destroyed.
 */
package com.evnera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentOnboardingMainBinding
import com.evnera.helpers.DataController
import com.evnera.helpers.SettingsController
import com.evnera.onboarding.models.OnboardingMainFragmentViewModel

class OnboardingMainFragment : BasicFragment() {
    lateinit var viewModel: OnboardingMainFragmentViewModel
    lateinit var binding: FragmentOnboardingMainBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_main, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(OnboardingMainFragmentViewModel::class.java)

        observeCompleted()
        observeSetDestination()
        observeSetEmail()
        observeUploadPhoto()
        observeFinish()
    }

    override fun onResume() {
        super.onResume()
        // For an uninitialized user, checkInfo is skipped entirely, so this pass posts no event
        // and the screen stays put.
        if (!DataController.instance.checkUserInitialized(requireActivity())) return
        viewModel.checkInfo(requireContext())
    }

    private fun observeFinish() {
        // eventNotHandled is compared with true, so both false and null are ignored; every
        // observer below uses the same test before acting.
        viewModel.finish.observe(viewLifecycleOwner, Observer {
            if (it.eventNotHandled == true) {
                // Logs out through SettingsController, then finishes the hosting activity, which
                // ends onboarding from this screen.
                SettingsController.logout(requireContext())
                activity?.finish()
            }
        })
    }

    private fun observeUploadPhoto() {
        viewModel.uploadPhoto.observe(viewLifecycleOwner, Observer {event ->
            if (event.eventNotHandled == true) {
                // These action ids start from this fragment's destination, so navigate succeeds
                // only while this fragment is the NavController's current destination; otherwise
                // the navigation library throws.
                binding.root.findNavController().navigate(R.id.action_onboardingMainFragment_to_onboardingUploadPhotoFragment)
            }
        })
    }

    private fun observeSetEmail() {
        viewModel.setEmail.observe(viewLifecycleOwner, Observer {event ->
            if (event.eventNotHandled == true) {
                binding.root.findNavController().navigate(R.id.action_onboardingMainFragment_to_onboardingEmailFragment)
            }
        })
    }

    private fun observeSetDestination() {
        viewModel.setDestinations.observe(viewLifecycleOwner, Observer {event ->
            if (event.eventNotHandled == true) {
                binding.root.findNavController().navigate(R.id.action_onboardingMainFragment_to_onboardingDestinationFragment)
            }
        })
    }

    private fun observeCompleted() {
        viewModel.completed.observe(viewLifecycleOwner, Observer { event ->
            if (event.eventNotHandled == true) {
                binding.root.findNavController().navigate(R.id.action_onboardingMainFragment_to_onboardingCompleteProfileFragment)
            }
        })
    }
}
