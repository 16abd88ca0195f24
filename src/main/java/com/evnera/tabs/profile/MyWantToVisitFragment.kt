/*
 * Lets the user pick a place to add to their want-to-visit list. Typing in the search box asks
 * LocationViewModel to reload myLocations after a half-second wait. The LiveData observer
 * registered in onCreate then pushes each new list into MyLocationAdapter. Tapping a row sends the
 * place to the server and adds it to the current user's wantsVisit list held by MainActivity's
 * view model, then returns to the previous screen. The adapter is only built in onViewCreated, so
 * setLocations must run after that to attach it and seed it with the last loaded list.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.WantsToVisitRequest
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentLocationBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.models.LocationViewModel
import com.evnera.tabs.profile.adapters.MyLocationAdapter

private const val DISTANCE = 5

class MyWantToVisitFragment : Fragment() {

    private lateinit var viewModel: LocationViewModel
    var locationAdapter: MyLocationAdapter? = null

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

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model has to exist before observeData subscribes to it. The observer is tied to
        // the fragment's lifecycle, not to its view's.
        viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
        observeData()
        super.onCreate(savedInstanceState)
    }

    private fun observeData() {
        viewModel.myLocations.observe(this, Observer {
            // locationAdapter stays null until onViewCreated, so a list that arrives earlier is
            // skipped here and picked up later by setLocations.
            locationAdapter?.setLocations(it)
            locationAdapter?.notifyDataSetChanged()
        })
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

                // Each keystroke posts its own delayed fetch on the UI thread, and none of them is
                // cancelled. Typing "ab" quickly queues a search for "a" and then one for "ab",
                // each 500 ms after its key.
                val handler = Handler()
                handler.postDelayed(Runnable {
                    // A null text is sent as an empty query.
                    viewModel.getMyLocationsData(p0?.toString() ?: "")
                }, 500)
            }
        })



        // The insert goes to the server only when the location has an id, and the user id falls
        // back to 0 when no user is loaded. The local wantsVisit list is updated either way. The
        // screen closes once the server has answered: the profile reloads its places on return,
        // and a reload sent before the insert ends may miss the new place.
        locationAdapter = MyLocationAdapter {
            // Only sent to the server when the location has an id
            it.locationId?.let { id ->  WantsToVisitRequest(id) }?.let { request ->
                Api.getInstance().insertWantsToVisit(
                    (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0,
                    request,
                    {
                        LoggerLocal.e(TAG, "success $it")
                        activity?.onBackPressed()
                    },
                    {
                        LoggerLocal.e(TAG, "throw ${it.message}")
                        activity?.onBackPressed()
                    }
                )
            }
            (activity as? MainActivity)?.viewModel?.currentUser?.value?.wantsVisit?.add(
                SocialLoginResponse.WantsVisit(
                    locationId = it.locationId,
                    countryCode = it.countryCode,
                    type = it.type,
                    name = it.name
                )
            )
            // With no id no request is made, so neither server callback will close the screen. It
            // is closed here, right after the local add.
            if (it.locationId == null) activity?.onBackPressed()
        }

        // This has to come after the adapter is assigned above, or the recycler view would be
        // given a null adapter.
        setLocations()
    }


    private fun setLocations(){

        val listView = requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)

        // A grid with a single column lays the rows out as a plain vertical list.
        requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)?.layoutManager =
            GridLayoutManager(listView.context, 1, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)?.adapter =
            locationAdapter


        // myLocations holds null until its first load, and in that case the list starts empty.
        locationAdapter?.setLocations(viewModel.myLocations.value ?: emptyList())
        locationAdapter?.notifyDataSetChanged()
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
