/*
 * Location picker like the add-trip one, but choosing a location only updates the host activity's
 * trips filter and leaves this fragment showing. The fragment-scoped LocationViewModel is created
 * and observed in onCreate, before any view exists. onViewCreated then attaches the delayed search
 * listener, creates the adapter and binds it to the list. Each list the view model publishes is
 * pushed into the adapter and the whole list is redrawn.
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
import com.evnera.databinding.FragmentLocationBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.adapters.LocationAdapter
import com.evnera.tabs.models.LocationViewModel

/**
 * Private to this file, so the same name in AddNewTripLocationFragment.kt does not clash.
 */
private const val DISTANCE = 5

class LocationFragment : Fragment() {

    private lateinit var binding: FragmentLocationBinding
    private lateinit var viewModel: LocationViewModel
    /**
     * Null until onViewCreated. The observer set up in onCreate skips it until then.
     */
    var locationAdapter: LocationAdapter? = null

    companion object {
        const val TAG = "LocationFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_location, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
        // Observing here with the fragment as owner keeps a single observer for the fragment's
        // whole life. It reads the adapter field, so it reaches whichever adapter is current.
        observeData()
        super.onCreate(savedInstanceState)
    }

    private fun observeData() {
        viewModel.locations.observe(this, androidx.lifecycle.Observer { locations ->
            locationAdapter?.setLocations(locations)
            locationAdapter?.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.locationSearchEditText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Query the locations half a second after the text changes
                Handler().postDelayed({
                    // Each change queues a separate query on the calling thread's looper, 500 ms
                    // later, with the text as it was at that change.
                    viewModel.getLocationsData(s?.toString())
                }, 500L)
            }
        })
        // Unlike the add-trip picker, a tap only sets the trips filter and does not navigate back.
        locationAdapter = LocationAdapter { location ->
            (activity as? MainActivity)?.viewModel?.setTripsFilter(location)
        }
        setLocations()
    }

    private fun setLocations() {
        binding.locationsRecyclerView?.layoutManager =
            GridLayoutManager(binding.locationsRecyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false)
        binding.locationsRecyclerView.adapter = locationAdapter
        // Seeds from the current value, or an empty list, since updates that came before the
        // adapter existed were skipped.
        locationAdapter?.setLocations(viewModel.locations.value ?: listOf())
        locationAdapter?.notifyDataSetChanged()
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Select", ToolbarOption.CANCEL)
    }

    override fun onResume() {
        super.onResume()
        // Each resume forces the activity window to fullscreen and resets the toolbar to "Select"
        // with a cancel option.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setupNavBar()
    }
}
