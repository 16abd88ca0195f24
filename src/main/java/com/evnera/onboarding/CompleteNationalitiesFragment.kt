/*
 * Shows a searchable, single-column list of nationalities during onboarding and hands the chosen
 * one to the onboarding activity's view model. onViewCreated first attaches a search listener that
 * forwards the typed text to the adapter's name filter. It then creates the adapter with a
 * selection callback. Last, setNationalities attaches that adapter to the recycler view and fills
 * it from resources. The listener reads the adapter field on each keystroke, so it works even
 * though it is attached before the adapter exists.
 */
package com.evnera.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentLocationBinding
import com.evnera.helpers.Constants
import com.evnera.tabs.profile.adapters.NationalitiesAdapter

private const val DISTANCE = 5

class CompleteNationalitiesFragment: BasicFragment() {

  companion object {
    const val TAG = "MyLocationFragment"
  }

  var nationalitiesAdapter: NationalitiesAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding: FragmentLocationBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_location,
      container,
      false
    )

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<AppCompatEditText>(R.id.locationSearchEditText)?.addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      // Each change filters by the whole current text, not just the edited part, and then
      // refreshes every row.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        nationalitiesAdapter?.filterByName(s.toString())
        nationalitiesAdapter?.notifyDataSetChanged()
      }

      override fun afterTextChanged(s: Editable?) {

      }

    })

    // A selection is stored only when the host is an OnboardingActivity, but the back press is
    // issued in either case.
    nationalitiesAdapter = NationalitiesAdapter { nationalities ->
      (activity as? OnboardingActivity)?.viewModel?.setMyNationality(nationalities)
      activity?.onBackPressed()
    }

    // This must run after the adapter is assigned, because setNationalities hands the recycler
    // view the field as it is at that moment, and would hand it null if run earlier.
    setNationalities()
  }

  private fun setNationalities() {
    requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)?.also {
      // A grid with a span count of 1 lays items out as a plain vertical list.
      it.layoutManager = GridLayoutManager(it.context, 1, GridLayoutManager.VERTICAL, false)
    }
    requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView).adapter =
      nationalitiesAdapter

    // If the resource list is null, the adapter keeps its current contents and is still refreshed
    // below.
    Constants.getNationalitiesList(
      requireView()
        .findViewById<RecyclerView>
          (R.id.locationsRecyclerView).resources
    )
      ?.let { nationalitiesList ->
        nationalitiesAdapter?.setNationalities(nationalitiesList)
      }

    nationalitiesAdapter?.notifyDataSetChanged()
  }

}
