/*
 * Shows a two-column grid of the users who visited the current user's profile, loading them page
 * by page through the view model's paging object. onCreate gets the view model. onCreateView
 * inflates the binding and reads the current user id and unread-view count from MainActivity's
 * shared view model. onActivityCreated then starts observing the users list and builds the adapter
 * and scroll listener. onResume resets paging and requests data, and the scroll listener repeats
 * that same request near the end of the list.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentProfileVisitorsBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.profile.adapters.ProfileVisitorsAdapter
import com.evnera.tabs.profile.models.ProfileVisitorsViewModel

/**
 * How many positions from the end the last visible item must come within before another page is
 * requested.
 */
private const val DISTANCE = 2

class ProfileVisitorsFragment : Fragment() {
    companion object {
        private const val TAG = "ProfileVisitorsFragment"
    }

    /**
     * Stays null until getProfileVisitors runs, so the observer's safe calls do nothing before
     * then.
     */
    var profileVisitorsAdapter: ProfileVisitorsAdapter? = null
    private lateinit var viewModel: ProfileVisitorsViewModel
    private lateinit var binding: FragmentProfileVisitorsBinding

    /**
     * Both are read once in onCreateView and become null when MainActivity or its data is absent;
     * a null id makes every getData call below skip.
     */
    private var currentUserId: Int? = 0
    private var counters: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_profile_visitors,
            container,
            false
        )

        currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
        counters = (activity as? MainActivity)?.viewModel?.countersResponse?.value?.unreadViews

        return binding.root
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Profile Visitors", ToolbarOption.BACK)
    }

    private fun getProfileVisitors() {
        // The tapped visitor's user is written into the activity's shared view model before
        // navigation starts.
        profileVisitorsAdapter = ProfileVisitorsAdapter { user ->
            (activity as? MainActivity)?.viewModel?.setUserData(user.user)
            binding.root.findNavController()
                .navigate(R.id.action_profileVisitorsFragment_to_userProfileFragment)
        }

        binding.profileVisitorsRecyclerView?.run {
            layoutManager =
                GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        }
        binding.profileVisitorsRecyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = binding.profileVisitorsRecyclerView?.layoutManager?.itemCount
                    ?: 0
                // The cast is unchecked and relies on the GridLayoutManager assigned just above.
                val lastVisible =
                    (binding.profileVisitorsRecyclerView?.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // With 20 items, a last visible position of 19 gives 1 < 2, so the next page loads,
                // while position 18 gives 2 and does not. This check runs on every scroll event
                // near the end.
                val endHasBeenReached = totalItemCount - lastVisible < DISTANCE

                if (endHasBeenReached) {
                    val userId = currentUserId
                    // The second argument is 0 only when the unread count is exactly 0; a null or
                    // nonzero count sends 1.
                    if (counters != null && counters == 0) {
                        userId?.let { viewModel.paging.getData(it, 0) }
                    } else {
                        userId?.let { viewModel.paging.getData(it, 1) }
                    }
                }

            }
        })
        binding.profileVisitorsRecyclerView?.adapter = profileVisitorsAdapter

        // Seeds the adapter with whatever list paging already holds, or an empty list when it
        // holds none.
        profileVisitorsAdapter?.setUsers(viewModel.paging.users.value ?: listOf())
        profileVisitorsAdapter?.notifyDataSetChanged()
    }

    private fun observeData() {
        viewModel.paging.users.observe(viewLifecycleOwner) {
            profileVisitorsAdapter?.setUsers(it)
            profileVisitorsAdapter?.notifyDataSetChanged()
            // The progress bar is hidden on the first emission and nothing here shows it again.
            binding.profileVisitorsMainProgressBar?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is set before super.onCreate and must exist before onActivityCreated and
        // onResume touch viewModel.paging.
        viewModel = ViewModelProviders.of(this).get(ProfileVisitorsViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeData()
        getProfileVisitors()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showBottomNav()
        setupNavBar()
        // Reset runs on every resume, before the same 0-or-1 request the scroll listener makes.
        viewModel.paging.reset()
        val userId = currentUserId
        if (counters != null && counters == 0) {
            userId?.let { viewModel.paging.getData(it, 0) }
        } else {
            userId?.let { viewModel.paging.getData(it, 1) }
        }
    }
}
