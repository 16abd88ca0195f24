/*
 * Shows the empty state of the trips tab and lets the user open the location picker, add a trip,
 * or drop the current location filter. The filter lives in MainActivity's shared view model as
 * tripLocationFilter. This screen reads it to show its value and a close icon. Clearing it sets it
 * to null and navigates back to TripFragment, which then requests paging with a null key.
 */
package com.evnera.tabs.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentNoUsersTripsBinding

class NoUsersTripsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentNoUsersTripsBinding>(
            inflater,
            R.layout.fragment_no_users_trips,
            container,
            false
        )

        // The button and the search field use the same navigation action, so either one opens the
        // location picker.
        with (binding.changeCountryBtn) {
            this.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_noUsersTripsFragment_to_tripLocationFragment))
        }
        with (binding.searchEditText) {
            setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.action_noUsersTripsFragment_to_tripLocationFragment
                )
            )
            (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value?.value?.let {
                // The close icon goes into the right-hand slot only when a filter value is set.
                // The touch handler added in onResume reads that slot as index 2 of
                // compoundDrawables.
                this.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_close,
                    0
                )
            }
        }
        with (binding.addNewTripImageView) {
            setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_noUsersTripsFragment_to_addNewTripFragment))
        }

        return binding.root
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Trips")
    }

    override fun onResume() {
        super.onResume()
        setupNavBar()
        (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value?.value?.let {
            // The field shows the filter's display value, while TripFragment passes the filter's
            // key to paging.
            requireView().findViewById<AppCompatEditText>(R.id.searchEditText)?.setText((activity as? MainActivity)?.viewModel?.tripLocationFilter?.value?.value)
            // A tap on the trailing close icon clears the location filter
            requireView().findViewById<AppCompatEditText>(R.id.searchEditText).setOnTouchListener { _, motionEvent ->
                val searchEditTextCompound =
                    requireView().findViewById<AppCompatEditText>(R.id.searchEditText)
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when rawX is at or beyond the field's
                    // right edge minus the icon width. With right at 1000 and a 48-pixel icon,
                    // rawX 952 or more clears the filter.
                    if (motionEvent.rawX >= searchEditTextCompound.right - searchEditTextCompound.compoundDrawables[2].bounds.width()) {
                        (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value = null
                        view?.findNavController()
                            ?.navigate(R.id.action_noUsersTripsFragment_to_tripFragment)
                        // Returning true consumes the release. Every other event returns false, so
                        // the field's own handling, including its click listener, still runs.
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
        }
    }
}
