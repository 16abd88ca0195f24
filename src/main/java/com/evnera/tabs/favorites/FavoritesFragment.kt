/*
 * Shows the current user's favorites in a two-column grid and loads them in pages through the
 * paging object of FavoritesViewModel. onCreate gets the view model before onCreateView asks for
 * the first page, using the user id read from MainActivity. onActivityCreated builds the adapter
 * before it attaches the observers, so updates always have a target. Scrolling near the end asks
 * for more data, and a zero counter moves to the no-users screen. Unfavorite events from
 * MainActivity's view model remove cards, and a tapped card opens the profile screen.
 */
package com.evnera.tabs.favorites

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentFavoritesBinding
import com.evnera.tabs.adapters.FavoritesAdapter
import com.evnera.tabs.models.FavoritesViewModel

// Remaining items before the end of the list that trigger loading the next page
private const val DISTANCE = 2

class FavoritesFragment : Fragment() {

    private lateinit var binding: FragmentFavoritesBinding
    lateinit var viewModel: FavoritesViewModel
    var favoritesAdapter: FavoritesAdapter? = null
    /**
     * Stays 0 when the activity is not MainActivity or no current user is set, and that 0 is still
     * passed to getData.
     */
    var currentUserId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favorites,
            container, false)
        // Read once each time the view is created, so a later change of user is only picked up
        // when the view is created again.
        currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
        viewModel.paging.getData(currentUserId)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to this fragment, and it must be assigned here because onCreateView uses it.
        viewModel = ViewModelProviders.of(this).get(FavoritesViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    private fun observeData() {
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed. Each
        // emission replaces the adapter's whole list, redraws every item and hides the progress
        // bar.
        viewModel.paging.users.observe(viewLifecycleOwner, Observer {
            favoritesAdapter?.setUsers(it)
            favoritesAdapter?.notifyDataSetChanged()
            binding.favoritesMainProgressBar?.visibility = View.GONE
        })
        viewModel.paging.counter.observe(viewLifecycleOwner, Observer {
            if (it == 0) {
                // Navigation throws when the action is not defined from the current destination,
                // so a zero that arrives after leaving this screen must not navigate.
                if (binding.root.findNavController().currentDestination?.id == R.id.favoritesFragment) {
                    binding.root.findNavController().navigate(R.id.action_favoritesFragment_to_noUsersFragment)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Clearing fullscreen and forcing non-fullscreen keeps the status bar shown on this
        // screen.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        // Make keyboard to hide on each resume
        hideKeyboard(binding.root)
        (activity as? MainActivity)?.showBottomNav()
        (activity as? MainActivity)?.hideToolbar()
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken,0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.favoritesMainProgressBar?.visibility = View.VISIBLE
        setupFavoritesList()
        // The adapter is created in setupFavoritesList first, so the observers below have something
        // to push data into.
        observeData()
        observeUnfavorite()
    }

    /**
     * Removes the emitted user id from the adapter directly, without reloading the page data.
     */
    private fun observeUnfavorite() {
        (this.activity as MainActivity).viewModel?.unfavorite!!.observe(viewLifecycleOwner, Observer { userId ->
            favoritesAdapter?.removeUser(userId)
        })
    }

    private fun setupFavoritesList() {
        // On a tap, the user is first handed to MainActivity's view model and then the profile
        // screen opens.
        favoritesAdapter = FavoritesAdapter {
            (activity as? MainActivity)?.viewModel?.setUserData(it)
            binding.root.findNavController().navigate(R.id.action_favoritesFragment_to_userProfileFragment)
        }
        binding.favoritesRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val totalCount = this@apply.layoutManager?.itemCount ?: 0
                    val lastVisibleItem = (this@apply.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    // With 20 items, last visible position 18 gives 2, which is not under 2, so
                    // nothing loads; position 19 gives 1 and a load starts. This runs on every
                    // scroll callback, so getData can be called many times near the end.
                    if ((totalCount - lastVisibleItem) < DISTANCE) {
                        viewModel.paging.getData(currentUserId)
                    }
                }
            })
        }
        binding.favoritesRecyclerView.adapter = favoritesAdapter
        // Seeds the list with users already loaded, since the observers are only attached after
        // this method returns.
        favoritesAdapter?.setUsers(viewModel.paging.users.value ?: emptyList())
        favoritesAdapter?.notifyDataSetChanged()
    }

    companion object {
        private const val ARG_TAB_INDEX = "index"
        private const val TAG = "FavoritesFragment"
        /**
         * Stores the tab index under the "index" argument, which this fragment does not read.
         */
        fun newInstance(tab: Int): FavoritesFragment {
            val fragment = FavoritesFragment()
            val args = Bundle()
            args.putInt(ARG_TAB_INDEX, tab)
            fragment.arguments = args
            return fragment
        }
    }

}
