/*
 * Shows the current user's photo requests as a one-column scrolling list, paged through the
 * fragment's view model. When the view is created it reads the user id and the photo-request
 * counter from the hosting MainActivity's view model. onActivityCreated registers the list
 * observer and then builds the adapter, and onResume resets paging and requests data. Scrolling
 * near the end asks for more, and tapping a request opens that user's profile.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.PhotoRequestsFragmentBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.profile.adapters.PhotoRequestsAdapter
import com.evnera.tabs.profile.models.PhotoRequestsViewModel

/**
 * Number of items left past the last visible position below which the next page is requested.
 */
private const val DISTANCE = 2

class PhotoRequestsFragment : Fragment() {
    private lateinit var binding: PhotoRequestsFragmentBinding
    lateinit var viewModel: PhotoRequestsViewModel
    var photoRequestsAdapter: PhotoRequestsAdapter? = null
    /**
     * Null when the host is not MainActivity or no current user is set, in which case no data is
     * ever requested.
     */
    var currentUserId: Int? = 0
    /**
     * Photo-request count copied from the activity's counters; a value of 0 turns end-of-list
     * scrolling into a toast instead of a load.
     */
    var counters: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.photo_requests_fragment, container, false
        )
        // Read once each time the view is created, so later changes to the activity's values are
        // not seen here.
        currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
        counters = (activity as? MainActivity)?.viewModel?.countersResponse?.value?.photoRequests
        return binding.root
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Photo Requests", ToolbarOption.BACK)
    }

    private fun getPhotoRequests() {
        // The click handler stores the tapped request's user in the activity view model first,
        // then navigates to the profile screen.
        photoRequestsAdapter = PhotoRequestsAdapter {
            (activity as? MainActivity)?.viewModel?.setUserData(it.user)
            binding.root.findNavController()
                .navigate(R.id.action_photoRequestsFragment_to_userProfileFragment)
        }
        photoRequestsAdapter?.setCurrentUser(currentUserId)
        binding.photoRequestsRecyclerView?.let {
            it.layoutManager = GridLayoutManager(it.context, 1, GridLayoutManager.VERTICAL, false)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val totalItemCount = (it.layoutManager?.itemCount ?: 0)
                    // The cast holds because the layout manager is set to a GridLayoutManager just
                    // above.
                    val lastVisible = (it.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    // Example: with 20 items and last visible position 18 the gap is 2, so nothing
                    // loads; at position 19 the gap is 1 and the next page is requested.
                    if (totalItemCount - lastVisible < DISTANCE) {
                        // A null counter is not equal to 0, so it still loads.
                        if (counters != 0) {
                            currentUserId?.let { viewModel.paging.getData(it) }
                        } else {
                            Toast.makeText(
                                it.context,
                                "No photo requests",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            })
            it.adapter = photoRequestsAdapter

        }
        // Seeds the new adapter with any users already loaded, or an empty list, since the
        // observer may have fired before the adapter existed.
        photoRequestsAdapter?.setUsers(viewModel.paging.users.value ?: listOf())
        photoRequestsAdapter?.notifyDataSetChanged()
    }

    private fun observeData() {
        viewModel.paging.users.observe(viewLifecycleOwner) {
            photoRequestsAdapter?.setUsers(it)
            photoRequestsAdapter?.notifyDataSetChanged()
            // The progress bar is hidden on the first list emission, including an empty one.
            binding.photoRequestsMainProgressBar?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(PhotoRequestsViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeData()
        getPhotoRequests()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showBottomNav()
        setupNavBar()
        // Paging is reset on every resume before data is requested for the current user.
        viewModel.paging.reset()
        if (counters != 0) {
            currentUserId?.let {
                viewModel.paging.getData(it)
            }
        } else {
            currentUserId?.let {
                viewModel.paging.getData(it)
            }
        }
    }

    companion object {
        private const val TAG = "PhotoRequestsF"
    }
}
