/*
 * Lets the user choose a nationality from a list read through Constants.getNationalitiesList.
 * Search is done inside NationalitiesAdapter on each keystroke, with no delay and no network call.
 * Choosing a row stores it through MainActivity's view model and returns to the previous screen.
 * The adapter is created in onViewCreated before setNationalities attaches and fills it.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.responses.Nationalities
import com.evnera.databinding.FragmentLocationBinding
import com.evnera.helpers.Constants
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.profile.adapters.NationalitiesAdapter

private const val DISTANCE = 5

class NationalitiesFragment : Fragment() {

    var nationalitiesAdapter: NationalitiesAdapter? = null

    companion object{
        const val TAG= "MyLocationFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil
            .inflate<FragmentLocationBinding>(
                inflater,
                R.layout.fragment_location,
                container,
                false
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchEditText = requireView().findViewById<AppCompatEditText>(R.id.locationSearchEditText)

        searchEditText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Filtering runs synchronously on every text change, and the whole list is redrawn
                // each time.
                nationalitiesAdapter?.filterByName(p0.toString())
                nationalitiesAdapter?.notifyDataSetChanged()
            }
        })



        // The choice is stored in the activity's view model rather than in this fragment, so it
        // outlives the screen that is closed on the next line.
        nationalitiesAdapter = NationalitiesAdapter{ it: Nationalities ->
            (activity as? MainActivity)?.viewModel?.setMyNationality(it)
            activity?.onBackPressed()
        }

        // Runs after the adapter is built, so the recycler view gets a non-null adapter to fill.
        setNationalities()
    }


    private fun setNationalities(){

        val listView = requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)

        // A grid with a single column lays the rows out as a plain vertical list.
        requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)?.layoutManager =
            GridLayoutManager(listView.context, 1, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)?.adapter =
            nationalitiesAdapter

        val resources = listView.resources

        // The list is read from the app's resources again each time the view is created.
        val nationalities = Constants.getNationalitiesList(resources)

        // If no list comes back, the adapter gets no data and is only redrawn.
        nationalities?.let { nationalitiesAdapter?.setNationalities(it) }
        nationalitiesAdapter?.notifyDataSetChanged()

    }


    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Select", ToolbarOption.CANCEL)
    }

    override fun onResume() {
        // The title and Cancel option are set again each time this screen comes back to the front.
        super.onResume()
        setupNavBar()
    }

}
