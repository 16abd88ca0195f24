/*
 * Searches places by the typed text through LocationViewModel and lists the results. Tapping one
 * makes it MainActivity's location filter and leaves the screen. LocationViewModel is scoped to
 * this fragment, so its results last only as long as the screen does. myLocations is observed with
 * the view's lifecycle, so results that arrive after the view is gone are not applied to the
 * adapter.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentLocationBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.models.LocationViewModel
import com.evnera.tabs.profile.adapters.MyLocationAdapter

/**
 * Picks the user's own location (myLocationFragment): a place search like MyWantToVisitFragment's,
 * whose choice becomes MainActivityViewModel's myLocationFilterPlace, which MyProfileFragment shows
 * and saves.
 */
class MyLocationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentLocationBinding>(inflater, R.layout.fragment_location, container, false)
        val viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
        val adapter = MyLocationAdapter {
            (activity as? MainActivity)?.viewModel?.setMyLocationFilter(it)
            activity?.onBackPressed()
        }
        binding.locationsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.locationsRecyclerView.adapter = adapter
        viewModel.myLocations.observe(viewLifecycleOwner) {
            adapter.setLocations(it)
            adapter.notifyDataSetChanged()
        }
        // Each text change posts its own search half a second later, using the text it saw at that
        // moment. Typing two letters quickly sends two searches, and a later change cancels none
        // of them.
        binding.locationSearchEditText.doOnTextChanged { text, _, _, _ ->
            Handler().postDelayed({ viewModel.getMyLocationsData(text?.toString() ?: "") }, 500)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setupNavigationBar("Select", ToolbarOption.CANCEL)
    }
}
