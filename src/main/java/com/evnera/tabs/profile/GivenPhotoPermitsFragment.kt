/*
 * Shows, in a single column, the users the current user has given private photo permits to,
 * loading them page by page through the view model's paging object. onCreate gets the view model,
 * and onCreateView reads the current user's id from MainActivity. onActivityCreated starts
 * observing and builds the adapter and scroll listener, and onResume resets paging and requests
 * data. Tapping a user stores that user in the activity's view model and opens their profile.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.responses.GivenPrivatePhotoPermissionsResponse
import com.evnera.databinding.GivenPhotoPermitsFragmentBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.profile.adapters.GivenPhotoPermitsAdapter
import com.evnera.tabs.profile.models.GivenPhotoPermitsViewModel

/**
 * The next page is loaded once fewer than this many items remain from the last visible one
 * (file-private, as beside the other lists of this package)
 */
private const val DISTANCE = 2

class GivenPhotoPermitsFragment : Fragment() {

    private lateinit var binding: GivenPhotoPermitsFragmentBinding
    lateinit var viewModel: GivenPhotoPermitsViewModel
    var givenPhotoPermitsAdapter: GivenPhotoPermitsAdapter? = null
    /**
     * Null when the host is not MainActivity or no user is loaded, and then no data is ever
     * requested.
     */
    var currentUserId: Int? = 0

    companion object {
        private const val TAG = "GivenPermitsF"
    }

    private var counters: Int? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.given_photo_permits_fragment,
                container,
                false)
        val main = activity as? MainActivity
        currentUserId = main?.viewModel?.currentUser?.value?.id

        return binding.root
    }

    fun setupNavBar() {
        val main = activity as? MainActivity
        main?.setupNavigationBar("Your Given Permits", ToolbarOption.BACK)
    }

    private fun getGivenPhotoPermits() {
        // The click callback receives the tapped entry and passes its user on before navigating.
        givenPhotoPermitsAdapter = GivenPhotoPermitsAdapter { user: GivenPrivatePhotoPermissionsResponse.Users ->
            val main = activity as? MainActivity
            main?.viewModel?.setUserData(user.user)
            binding.root.findNavController().navigate(R.id.action_givenPhotoPermissionsFragment_to_userProfileFragment)
        }
        givenPhotoPermitsAdapter?.setCurrentUser(currentUserId)
        // A span count of 1 gives a single vertical column, and the scroll listener below casts
        // back to this manager type.
        binding.givenPermitsRecyclerView.layoutManager = GridLayoutManager(binding.givenPermitsRecyclerView.context, 1, GridLayoutManager.VERTICAL, false)
        binding.givenPermitsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 20 items and the last visible position at 18, 20 - 18 = 2 is not below
                // DISTANCE, so nothing is loaded; at position 19 the difference is 1, so the next
                // page is requested.
                val totalItemCount: Int = binding.givenPermitsRecyclerView.layoutManager?.itemCount ?: 0
                val lastVisible: Int = (binding.givenPermitsRecyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                val endHasBeenReached = totalItemCount - lastVisible < DISTANCE
                if (endHasBeenReached) {
                    if (currentUserId != null) {
                        viewModel.paging.getData(currentUserId ?: 0)
                    }
                }
            }
        })

        binding.givenPermitsRecyclerView.adapter = givenPhotoPermitsAdapter
        // Fills the adapter with any data the view model already holds, so a rebuilt view shows
        // the list before the next update arrives.
        givenPhotoPermitsAdapter?.setUsers(viewModel.paging.users.value ?: emptyList())
        givenPhotoPermitsAdapter?.notifyDataSetChanged()
    }

    private fun observeData() {

        // An empty list only shows the empty-state view and leaves the adapter unchanged; in both
        // cases the main progress bar is hidden.
        viewModel.paging.users.observe(viewLifecycleOwner, Observer { users ->
            if (users.isEmpty()) {
                binding.givenPermitsEmpty.visibility = View.VISIBLE
            } else {
                givenPhotoPermitsAdapter?.setUsers(users)
                givenPhotoPermitsAdapter?.notifyDataSetChanged()
            }
            binding.givenPermitsMainProgressBar?.visibility = View.GONE
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The view model is scoped to this fragment, so the paging state outlives the fragment's
        // view.
        viewModel = ViewModelProviders.of(this).get(GivenPhotoPermitsViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing starts before the adapter exists, so early updates reach only the list set in
        // getGivenPhotoPermits.
        observeData()
        getGivenPhotoPermits()
    }

    override fun onResume() {
        super.onResume()

        val main = activity as? MainActivity
        // The bottom navigation and the toolbar title with its back button are set up again on
        // every resume.
        main?.showBottomNav()
        setupNavBar()

        // Runs on each resume, so every return to this screen resets paging before data is
        // requested for the current user.
        viewModel.paging.reset()
        if (counters == 0) {
            if (currentUserId != null) {
                viewModel.paging.getData(currentUserId ?: 0)
            }
        } else {
            if (currentUserId != null) {
                viewModel.paging.getData(currentUserId ?: 0)
            }
        }
    }
}
