/*
 * Hub screen whose three buttons navigate to the photo requests, given permits and photo permits
 * screens. It observes the counters held by the hosting MainActivity's view model and shows the
 * photo requests button, labelled with its count, only when that count is non-zero.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.PhotoRequestsParentFragmentBinding
import com.evnera.helpers.ToolbarOption

class PhotoRequestsParent : Fragment() {
    private lateinit var binding: PhotoRequestsParentFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.photo_requests_parent_fragment, container, false
        )
        // Each listener finds the navigation controller from the clicked view and runs the given
        // action.
        binding.PhotoRequestsButton.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_photoRequestsParentFragment_to_photoRequestsFragment)
        )
        binding.YourGivenPermitsButton.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_photoRequestsParentFragment_to_GivenPhotoPermitsFragment)
        )
        binding.PhotoPermitsButton.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_photoRequestsParentFragment_to_PhotoPermitsFragment)
        )
        return binding.root
    }
        fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Photo Requests", ToolbarOption.BACK)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeCounters()
    }
    override fun onResume() {
        super.onResume()
        setupNavBar()
        observeCounters()
    }
    private fun observeCounters(){
        (activity as? MainActivity)?.viewModel?.countersResponse?.observe(this) {
            // Example: a count of 3 shows the button as "Photo Requests (3)"; a count of 0 hides
            // it.
            if ( it.photoRequests != 0) {
                binding.PhotoRequestsButton.visibility = View.VISIBLE
                binding.PhotoRequestsButton.setText("Photo Requests (" + it.photoRequests.toString() + ")")
            } else
                binding.PhotoRequestsButton.visibility = View.GONE

        }

    }
}
