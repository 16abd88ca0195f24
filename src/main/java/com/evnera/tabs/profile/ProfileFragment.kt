/*
 * Shows the profile tab: a data-bound menu whose rows navigate to other screens, plus the current
 * user's name, avatar and an unread-visitors badge. User data and counters come from the view
 * model owned by MainActivity, so they are shared with other screens of that activity.
 * onCreateView wires the navigation, and onActivityCreated registers the counters observer before
 * it asks for counters. onResume restores the window, toolbar and bottom-bar state each time the
 * tab returns.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.Photo
import com.evnera.databinding.FragmentProfileBinding
import com.evnera.helpers.DataController
import com.evnera.helpers.LoggerLocal

class ProfileFragment : Fragment() {

    companion object {
        private const val TAG = "ProfileFragment"
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        // Each listener navigates by action id through the clicked view's NavController, so every
        // action must start at this fragment's destination in the graph.
        binding.settings.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_profileFragment_to_settingsFragment))
        binding.profileVisitors.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_profileFragment_to_profileVisitorsFragment))
        binding.photoRequests.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_profileFragment_to_photoRequestsParentFragment))

        binding.myProfile.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_profileFragment_to_myProfileFragment))
        binding.myPictures.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_profileFragment_to_myPhotosFragment))
        binding.searchPreferences.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_profileFragment_to_searchPreferencesFragment))
        binding.support.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_profileFragment_to_supportFragment))

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is registered before the early return below, so the badge still updates
        // when the user check fails.
        observeCounters()

        // When the check fails, the avatar click, the counters request and the name and photo
        // loading are all skipped.
        if (!DataController.instance.checkUserInitialized(requireActivity())) return

        binding.profileImage.setOnClickListener {
            (activity as? MainActivity)?.viewModel?.setUserData(DataController.instance.currentUser)
            binding.root.findNavController().navigate(R.id.action_profileFragment_to_userProfileFragment)
        }

        if (context != null) {

            val user = (activity as? MainActivity)?.viewModel?.myUser?.value

            (activity as? MainActivity)?.viewModel?.getCounters(user?.id ?: 0)

            binding.userNameTextView.text = user?.name

            // Only a non-null, empty photo list picks a placeholder. A null user or a null list
            // falls to the else branch.
            if (user?.photos?.isEmpty() == true) {
                // Any other value, null included, gets the male placeholder.
                if (user.sex == "female") {
                    Glide.with(binding.profileImage)
                        .load(R.drawable.empty_photo_woman)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.profileImage)
                } else {
                    Glide.with(binding.profileImage)
                        .load(R.drawable.empty_photo_man)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.profileImage)
                }
            } else {
                try {
                    // Uses only the first photo. A null photo list makes the !! throw, which is
                    // caught below. A null user gives a null url.
                    val url = user?.let { getCustomUrl(it.photos!![0].photo) }
                    Glide.with(binding.profileImage)
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.profileImage)
                } catch (e: Throwable) {
                    // Failures are only logged, and the image view keeps whatever it showed
                    // before.
                    LoggerLocal.e(TAG, e.toString())
                }
            }

        }

    }

    private fun observeCounters() {
        (activity as? MainActivity)?.viewModel?.countersResponse?.observe(viewLifecycleOwner, Observer {
            // Any non-zero count, negative ones included, is shown as text. Zero hides the badge
            // without reserving its space.
            if (it.unreadViews != 0) {
                binding.profileVisitorsBadgeTextView.visibility = View.VISIBLE
                binding.profileVisitorsBadgeTextView.text = it.unreadViews.toString()
            } else {
                binding.profileVisitorsBadgeTextView.visibility = View.GONE
            }
        })
    }

    // Builds a rotated, cropped 300x300 image URL for the given photo
    private fun getCustomUrl(photo: Photo): String {
        // For example, angle 90 and coords 10,20,110,120 give
        // SERVER/r-90.w-300.h-300.c-10,20,110,120/_a1_/ followed by the photo url. A null coords
        // field is written as the text null.
        return "${Api.SERVER}/" +
                "r-${photo.angle}.w-300.h-300.c-${photo.coords?.x1},${photo.coords?.y1},${photo.coords?.x2},${photo.coords?.y2}/_a1_/" +
                photo.url
    }

    override fun onResume() {
        super.onResume()
        // Clears fullscreen and forces non-fullscreen, so the system bars show again on returning
        // to this tab.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.showBottomNav()
    }

}
