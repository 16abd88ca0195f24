/*
 * Lets the user pick a location that filters the travelers screen. The selected tab sets the
 * activity view model's search type: "location" for the first tab and "visits" otherwise. The
 * model's locations feed the adapter, and a tap stores the location filter and navigates to the
 * travelers fragment. onResume clears the toolbar text, shows searching and back options and
 * forces full screen.
 */
package com.evnera.tabs.travelers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentSearchBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.adapters.LocationAdapter

class SearchFragment : Fragment() {

    private lateinit var binding: FragmentSearchBinding
    /**
     * Null until onViewCreated, so location updates that arrive earlier are dropped by the safe
     * calls.
     */
    var locationAdapter: LocationAdapter? = null

    companion object {
        const val TAG = "SearchFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        return binding.root
    }

    /**
     * Observes with the fragment itself as lifecycle owner, so updates keep arriving from onCreate
     * until the fragment is destroyed, across view recreation.
     */
    private fun observeData() {
        (activity as? MainActivity)?.viewModel?.locations?.observe(
            this
        ) { locations ->
            locationAdapter?.setLocations(locations)
            locationAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the view and adapter exist; setLocations later copies the current
        // value to catch up.
        observeData()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Syncs the search type with the tab shown before any tab event fires; a null tab layout
        // fails the check and picks "visits".
        if (binding.tabs?.selectedTabPosition == 0) {
            (activity as? MainActivity)?.viewModel?.setLocationSearchType("location")
        } else {
            (activity as? MainActivity)?.viewModel?.setLocationSearchType("visits")
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any position but 0, or a null tab, selects "visits".
                if (tab?.position == 0) {
                    (activity as? MainActivity)?.viewModel?.setLocationSearchType("location")
                } else {
                    (activity as? MainActivity)?.viewModel?.setLocationSearchType("visits")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
        locationAdapter =
            LocationAdapter {
                (activity as? MainActivity)?.viewModel?.setLocationFilter(it)
                // The filter is set before navigating to the travelers fragment.
                binding.root.findNavController()
                    .navigate(R.id.action_searchFragment_to_travelersFragment)
            }
        setLocations()
    }

    private fun setLocations() {
        binding.locationsRecyclerView.apply {
            binding.locationsRecyclerView.layoutManager =
                GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
            binding.locationsRecyclerView.adapter = locationAdapter
            // Seeds the list with the model's current locations, or an empty list if there are
            // none yet.
            locationAdapter?.setLocations((activity as? MainActivity)?.viewModel?.locations?.value ?: listOf())
            locationAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        setupNavBar()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.removeText()
        (activity as? MainActivity)?.setupNavigationBar(null, ToolbarOption.SEARCHING, ToolbarOption.BACK)
    }
}
