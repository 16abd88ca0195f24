/*
 * Shows a searchable location list during onboarding. onCreateView inflates the binding, and
 * onViewCreated shows the progress bar, builds the adapter and attaches a search watcher.
 * onActivityCreated, which runs after onViewCreated, gets the LocationViewModel, observes
 * myLocations and binds the adapter to the grid. Each text change asks the view model for matching
 * locations half a second later, and each list it publishes hides the progress bar and replaces
 * the adapter's items. Tapping an item passes it to the host activity and goes back.
 */
package com.evnera.onboarding

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentOnboardingLocationBinding
import com.evnera.onboarding.contracts.OnboardingDataCollector
import com.evnera.tabs.models.LocationViewModel
import com.evnera.tabs.profile.adapters.MyLocationAdapter

private const val DISTANCE = 5

class OnboardingLocationsFragment : BasicFragment() {

    private lateinit var viewModel: LocationViewModel
    private lateinit var binding: FragmentOnboardingLocationBinding

    /**
     * Null until onViewCreated; while it is null, the ?. calls in the observer and in setLocations
     * do nothing.
     */
    var locationAdapter: MyLocationAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        binding =  DataBindingUtil.inflate<FragmentOnboardingLocationBinding>(inflater, R.layout.fragment_onboarding_location, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
        observeData()
        setLocations()
    }

    private fun observeData() {
        viewModel.run {
            myLocations.observe(this@OnboardingLocationsFragment, Observer {locationList ->
                binding.onboardingLocationProgressBar?.visibility = View.GONE
                locationAdapter?.setLocations(locationList)
                locationAdapter?.notifyDataSetChanged()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingLocationProgressBar?.visibility = View.VISIBLE

        binding.locationSearchEditText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after:Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke posts its own fetch on the current thread's looper, 500 ms
                // later. Earlier posts are not cancelled, so typing three letters issues three
                // requests. A null s queries with an empty string.
                Handler().postDelayed({
                    viewModel.getMyLocationsData(s?.toString().orEmpty())
                }, 500)
            }

        })

        // The click callback gets the chosen location. The host receives it only if it implements
        // OnboardingDataCollector, but back is pressed either way.
        locationAdapter = MyLocationAdapter {
            (activity as? OnboardingDataCollector)?.addLocation(it)
            activity?.onBackPressed()
        }
    }

    private fun setLocations() {
        binding.locationsRecyclerView.run {
            // A one-column vertical grid, so items lay out like a plain list.
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
            adapter = locationAdapter
            // Seeds the adapter with whatever the LiveData already holds, or with an empty list,
            // because the observer may not have delivered a value yet.
            locationAdapter?.setLocations(viewModel.myLocations.value ?: listOf())
            locationAdapter?.notifyDataSetChanged()
        }
    }

    fun setupNavBar() {
        binding.toolbar.toolbarBackButtonImageView.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the toolbar back button each time the fragment resumes.
        setupNavBar()
    }


    companion object {
        const val TAG = "OnboardLocationFragment"
    }
}
