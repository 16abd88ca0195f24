/*
 * Shows a one-column list of users for photo permits, filled page by page from the paging object
 * in PhotoPermitsViewModel. onCreate gets the view model, and onCreateView inflates the layout and
 * reads the current user's id from MainActivity. onActivityCreated then observes the users
 * LiveData and builds the adapter and scroll listener. onResume calls reset on the paging object
 * and requests data, and each list the LiveData emits is pushed into the adapter. Tapping a user
 * stores that user on the activity view model and opens the profile screen.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.PhotoPermitsFragmentBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.profile.adapters.PhotoPermitsAdapter
import com.evnera.tabs.profile.models.PhotoPermitsViewModel
import androidx.fragment.app.Fragment

/**
 * Items left after the last visible one before another page is requested: with 20 items, last
 * visible position 18 gives 2 (no request), and position 19 gives 1 (request).
 */
private const val DISTANCE = 2

class PhotoPermitsFragment : Fragment() {

    var photoPermitsAdapter: PhotoPermitsAdapter? = null
    private lateinit var binding: PhotoPermitsFragmentBinding
    lateinit var viewModel: PhotoPermitsViewModel
    /**
     * Stays null when the activity is not MainActivity or has no current user, and then no page is
     * ever requested.
     */
    var currentUserId: Int? = 0
    private var counters: Int? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.photo_permits_fragment, container, false)

        currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id

        return binding.root
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Photo Permits", ToolbarOption.BACK)
    }


    private fun getPhotoPermits(){
        // The tapped user's data is handed to the activity view model first, and only then does
        // navigation to the profile run.
        photoPermitsAdapter = PhotoPermitsAdapter { user ->
            (activity as? MainActivity)?.viewModel?.setUserData(user.user)
            binding.root.findNavController().navigate(R.id.action_photoPermitsFragment_to_userProfileFragment)
        }.apply { setCurrentUser(currentUserId) }

        binding.photoPermitsRecyclerView?.apply {
            // A span count of 1 makes the grid a plain vertical list, and the cast in onScrolled
            // depends on this manager.
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Request the next page once the end of the list is close
                    val endHasBeenReached = (binding.photoPermitsRecyclerView.layoutManager?.itemCount ?: 0) - (binding.photoPermitsRecyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition() < DISTANCE

                    // onScrolled fires for each scroll step, so getData is called on every step
                    // while the end is near.
                    if (currentUserId != null && endHasBeenReached) {
                        viewModel.paging.getData(currentUserId ?: 0)
                    }
                }
            })
        }

        binding.photoPermitsRecyclerView?.adapter = photoPermitsAdapter
        // The adapter is null until this method runs, so users already held by the LiveData are
        // copied in here.
        photoPermitsAdapter?.setUsers(viewModel.paging.users.value ?: emptyList())
        photoPermitsAdapter?.notifyDataSetChanged()
    }

    private fun observeData() {
        viewModel.paging.users.observe(viewLifecycleOwner, { items ->
            if (items.isEmpty()){
                binding.photoPermitsEmpty.visibility = View.VISIBLE
            } else {
                photoPermitsAdapter?.setUsers(items)
                photoPermitsAdapter?.notifyDataSetChanged()
            }
            binding.photoPermitsMainProgressBar?.visibility = View.GONE
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the lateinit view model exists before observeData and
        // getPhotoPermits run in onActivityCreated.
        viewModel = ViewModelProviders.of(this)[PhotoPermitsViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeData()
        getPhotoPermits()
    }

    companion object{
        private const val TAG = "photoPermitsF"
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showBottomNav()
        setupNavBar()
        // Every resume calls reset and then requests data for a known user id, whatever the value
        // of counters.
        viewModel.paging.reset()
        if (counters == null || counters != 0){
            currentUserId?.let {
                viewModel.paging.getData(currentUserId ?: 0)
            }
        } else {
            currentUserId?.let {
                viewModel.paging.getData(currentUserId ?: 0)
            }
        }
    }
}
