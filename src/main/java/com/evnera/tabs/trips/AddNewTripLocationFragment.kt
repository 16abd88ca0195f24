/*
 * Shows a searchable list of locations, passes the tapped one to the host activity's trips filter,
 * then goes back. The fragment has its own LocationViewModel that holds the location list. The
 * fragment observes that list and pushes each new one into the adapter. Typing in the search field
 * asks the view model for fresh data after a delay. The view is inflated in onCreateView, and the
 * observer, search listener, adapter and list setup are wired in that order in onActivityCreated.
 */
package com.evnera.tabs.trips

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentAddNewTripLocationBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.adapters.LocationAdapter
import com.evnera.tabs.models.LocationViewModel

/**
 * Private to this file, so the same name in LocationFragment.kt does not clash.
 */
private const val DISTANCE = 5

class AddNewTripLocationFragment : Fragment() {

    private lateinit var binding: FragmentAddNewTripLocationBinding
    private lateinit var viewModel: LocationViewModel
    /**
     * Null until onActivityCreated creates it. Calls through it use ?., so list updates that
     * arrive before then are dropped.
     */
    var locationAdapter: LocationAdapter? = null

    companion object {
        const val TAG = "AddNewTripLocationFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_new_trip_location,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the location list is kept apart from MainActivity's view
        // model, which only receives the chosen location.
        viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered before the adapter exists; setLocations later hands the adapter the list
        // already held so nothing seen meanwhile is missing.
        observeData()
        locationSearchProvider()
        // A tap sets the trips filter on MainActivity's view model and then goes back, closing
        // this picker. If the host is not a MainActivity, both calls are skipped.
        locationAdapter = LocationAdapter { location ->
            (activity as? MainActivity)?.viewModel?.setTripsFilter(location)
            (activity as? MainActivity)?.onBackPressed()
        }
        setLocations()
    }

    private fun observeData() {
        viewModel.locations.observe(this, androidx.lifecycle.Observer { locations ->
            locationAdapter?.setLocations(locations)
            locationAdapter?.notifyDataSetChanged()
        })
    }

    private fun locationSearchProvider() {
        binding.locationSearchEditText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Query the locations half a second after the text changes
                Handler().postDelayed({
                    // Each text change posts its own query carrying the text as it was at that
                    // change. A null text is passed on as null.
                    viewModel.getLocationsData(s?.toString())
                }, 500L)
            }
        })
    }

    private fun setLocations() {
        // A span count of 1 with vertical orientation gives a single-column list.
        binding.locationsRecyclerView?.layoutManager =
            GridLayoutManager(binding.locationsRecyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false)
        binding.locationsRecyclerView.adapter = locationAdapter
        // Seeds the adapter with the view model's current list, or an empty one, because updates
        // observed while the adapter was null were lost.
        locationAdapter?.setLocations(viewModel.locations.value ?: listOf())
        locationAdapter?.notifyDataSetChanged()
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Select", ToolbarOption.CANCEL)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen restores fullscreen and the
        // "Select" toolbar with its cancel option.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setupNavBar()
    }
}
