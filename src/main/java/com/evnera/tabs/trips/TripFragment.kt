/*
 * Lists users with trips in a two-column grid, loading pages from TripsViewModel's paging as the
 * user scrolls and narrowing them by the location filter held in MainActivity's view model.
 * onCreate creates the view model and subscribes to paging results. onCreateView requests the
 * first page and watches the current user, and onViewCreated builds the adapter and scroll
 * listener. Loaded users feed the adapter, and a counter of zero switches to NoUsersTripsFragment.
 * onResume restores normal window flags and shows the filter with a close icon that resets paging.
 */
package com.evnera.tabs.trips

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentTripBinding
import com.evnera.tabs.adapters.TripsAdapter
import com.evnera.tabs.trips.models.TripsViewModel

class TripFragment : Fragment() {

    /**
     * Null until setTrips runs, so the users observer skips the adapter until then. setTrips then
     * loads the users value already held by paging.
     */
    var tripsAdapter: TripsAdapter? = null
    /**
     * Set in onCreate, which runs before onCreateView uses it to request the first page.
     */
    lateinit var viewModel: TripsViewModel
    private lateinit var binding: FragmentTripBinding

    companion object {
        private const val TAG = "TripFragment"

        private const val ARG_LOCATIONS = "locations"
        private const val ARG_IS_MY_PROFILE = "is_my_profile"

        private const val LOCATION_REQUEST = 771
    }

    /**
     * Last value received from viewModel.currentUser, checked for the verification redirect.
     */
    var currentUser: SocialLoginResponse.CurrentUser? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip, container, false)
        binding.searchEditText.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_tripFragment_to_tripLocationFragment))
        binding.addNewTripImageView.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_tripFragment_to_addNewTripFragment))
        hideKeyboard(binding.root)

        // Paging filters by the filter's key, not its display value; without a filter the key
        // passed is null.
        val id = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
        val tripFilter = (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value
        val key = (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value?.key
        if (tripFilter != null) {
            binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0)
        }

        // No page is requested when MainActivity holds no current user id.
        id?.let { viewModel.paging.getData(it, key) }
        observeCurrentUser()
        return binding.root
    }

    private fun observeCurrentUser() {
        // Observed with viewLifecycleOwner, so this observer and its navigation stop when the view
        // is destroyed.
        viewModel.currentUser.observe(viewLifecycleOwner, {
            currentUser = it
            // All three must hold to redirect: blocked is true, verified is false rather than
            // null, and sex is exactly "female".
            if (currentUser?.isBlocked == true &&
                currentUser?.isVerified == false &&
                currentUser?.sex == "female"
            ) {
                binding.root.findNavController().navigate(R.id.action_tripFragment_to_verifyFragment)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to this fragment, so paging state is kept across configuration changes for as
        // long as the fragment is.
        viewModel = ViewModelProviders.of(this).get(TripsViewModel::class.java)
        observeData()

        super.onCreate(savedInstanceState)
    }

    private fun observeData() {
        // The fragment itself is the owner here, because this subscription is made in onCreate
        // before any view exists.
        viewModel.paging.users.observe(this, {
            tripsAdapter?.setUsers(it)
            tripsAdapter?.notifyDataSetChanged()
            binding.tripMainProgressBar?.visibility = View.GONE
        })

        viewModel.paging.counter.observe(this, {
            // When the counter becomes 0, the empty-state screen replaces this one.
            if (it == 0) {
                view?.findNavController()?.navigate(R.id.action_tripFragment_to_noUsersTripsFragment)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTrips()
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun setTrips() {
        tripsAdapter = TripsAdapter {
            (activity as? MainActivity)?.viewModel?.setUserData(it)
            view?.findNavController()?.navigate(R.id.action_tripFragment_to_userProfileFragment)
        }

        // Two columns. The scroll listener casts to GridLayoutManager to call
        // findLastVisibleItemPosition.
        binding.tripsRecyclerView.layoutManager = GridLayoutManager(binding.tripsRecyclerView.context, 2, GridLayoutManager.VERTICAL, false)
        binding.tripsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the end of the list is close
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                val lastVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // With DISTANCE 5 and 20 items, a last visible position of 16 gives 20 - 16 = 4,
                // so a page is requested. At position 14 the gap is 6 and nothing loads. The check
                // repeats on every scroll callback while the gap stays below 5.
                if (totalItemCount - lastVisibleItem < DISTANCE) {
                    val key = (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value?.key
                    val id = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
                    id?.let { viewModel.paging.getData(it, key) }
                }
            }
        })
        binding.tripsRecyclerView.adapter = tripsAdapter
        // Fills the new adapter with users already held by paging, such as after coming back to
        // this screen while the view model kept its data.
        tripsAdapter?.setUsers(viewModel.paging.users.value ?: listOf())
        tripsAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.viewModel?.currentUser?.value?.let { viewModel.getCurrentUser(it.id) }
        // Reverses the fullscreen flags that TripLocationFragment sets in its own onResume.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        view?.let { hideKeyboard(it) }
        (activity as? MainActivity)?.showBottomNav()
        (activity as? MainActivity)?.hideToolbar()

        val tripFilter = (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value?.value

        if (tripFilter != null) {
            binding.searchEditText.setText(tripFilter)
            // Tapping the close icon at the right edge clears the location filter
            binding.searchEditText.setOnTouchListener { _, event ->
                val DRAWABLE_RIGHT = 2
                if (event.action == MotionEvent.ACTION_UP) {
                    // Same hit test as in NoUsersTripsFragment: the release must land within the
                    // icon's width of the field's right edge.
                    if (event.rawX >= binding.searchEditText.right - binding.searchEditText.compoundDrawables[DRAWABLE_RIGHT].bounds.width()
                    ) {
                        (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value = null
                        binding.searchEditText.setText("")
                        // Clearing the filter loads the list again from the start, unfiltered.
                        viewModel.paging.reset()
                        (activity as? MainActivity)?.viewModel?.currentUser?.value?.let { viewModel.paging.getData(it.id) }
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }
    }
}


/**
 * How many items from the end of the list the scroll listener starts requesting the next page.
 */
private const val DISTANCE = 5
