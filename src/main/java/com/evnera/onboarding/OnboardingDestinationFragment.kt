/*
 * Lists the destination locations held by a fragment-scoped DestinationViewModel in a
 * RecyclerView. Tapping the text field navigates to the locations picker, and locations chosen
 * there come back through the host activity's OnboardingDataCollector and are added to
 * DestinationViewModel. Its locationsList LiveData then refills the adapter. Continue calls
 * skipCountries and goes back, while the toolbar back button finishes the whole activity.
 */
package com.evnera.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentOnboardingDestinationBinding
import com.evnera.onboarding.contracts.OnboardingDataCollector

class OnboardingDestinationFragment : BasicFragment() {

    lateinit var binding: FragmentOnboardingDestinationBinding
    lateinit var viewModel: DestinationViewModel
    /**
     * Created in setLocations; null until onActivityCreated has run.
     */
    var locationAdapter: DestinationLocationsAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_onboarding_destination,
            container, false
        )

        // viewModel is assigned later in onActivityCreated, before the view can be tapped.
        binding.onboardingDestinationContinueBtn.setOnClickListener {

            // skip destination step
            viewModel.skipCountries(requireContext())

            // Runs after skipCountries, so the skip is recorded before the screen is left.
            activity?.onBackPressed()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, not to the activity, so its list is separate from the
        // activity's view model.
        viewModel = ViewModelProviders.of(this).get(DestinationViewModel::class.java)

        binding.onboardingDestinationEditText.setOnClickListener {
            binding.root.findNavController()
                .navigate(R.id.action_onboardingDestinationFragment_to_onboardingLocationsFragment2)
        }

        // The adapter must exist before the observers are registered, because a LiveData that
        // already holds a value calls its observer at once.
        setLocations()
        observeLocation()
        observeLocationList()
    }

    private fun setLocations() {
        locationAdapter = DestinationLocationsAdapter()
        binding.destinationCountriesRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = locationAdapter
        }
        // Fills the list with the current value, or with an empty list while locationsList has
        // none.
        locationAdapter?.setLocations(viewModel.locationsList.value ?: emptyList())
        locationAdapter?.notifyDataSetChanged()
    }

    private fun observeLocation() {
        (activity as? OnboardingDataCollector)?.observeLocation(viewLifecycleOwner, Observer {
            // Only a non-null eventNotHandled reaches addLocation.
            it.eventNotHandled?.let { location ->
                viewModel.addLocation(location)
            }
        })
    }

    private fun observeLocationList() {
        // Uses viewLifecycleOwner, so the observer is removed with the view and not registered
        // twice when the view is rebuilt.
        viewModel.locationsList.observe(viewLifecycleOwner, Observer {
            locationAdapter?.setLocations(it)
            locationAdapter?.notifyDataSetChanged()
        })
    }

    fun setupNavBar() {
        binding.toolbar.toolbarBackButtonImageView.setOnClickListener {
            activity?.finish()
        }
    }


    override fun onResume() {
        super.onResume()

        // set up nav bar
        setupNavBar()
        // Runs on every resume, including a return from the locations picker.
        hideKeyboard(binding.root)
    }

    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
