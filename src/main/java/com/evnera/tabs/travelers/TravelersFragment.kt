/*
 * Shows other users in a two-column grid, loaded page by page through the fragment view model's
 * paging object. The filters come from the activity's view model, with gaps filled from the
 * current user's saved gallery filter. onCreateView builds galleryRequest and loads the first
 * page, but only when a current user is known. After that, filter-change events and scrolling near
 * the end of the list request more data with the same request. Every emission of paging.users
 * replaces the adapter's contents. onResume refreshes the current user, which can redirect to the
 * verification screen, and wires the search field's close icon to clear the location filter.
 */
package com.evnera.tabs.travelers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.MainActivityViewModel
import com.evnera.R
import com.evnera.api.requests.GalleryRequest
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentTravelersBinding
import com.evnera.helpers.Searchable
import com.evnera.tabs.adapters.GalleryAdapter
import com.evnera.tabs.models.TravelersViewModel

/**
 * When fewer than this many items lie past the last visible position, another page is requested.
 * For example, 20 items with the last visible at position 16 leaves 4, so a load starts.
 */
private const val DISTANCE = 5

class TravelersFragment : Fragment(), Searchable {

    lateinit var binding: FragmentTravelersBinding
    var galleryAdapter: GalleryAdapter? = null
    var reload = true
    /**
     * Starts as the activity view model's user and is later replaced by each viewModel.currentUser
     * emission. Every getData call in this class is guarded on it being non-null.
     */
    var currentUser : SocialLoginResponse.CurrentUser? = null

    /**
     * Assigned by buildGalleryRequest in onCreateView before any reader runs. The scroll listener
     * attached in onViewCreated depends on that order.
     */
    lateinit var galleryRequest: GalleryRequest
    private lateinit var viewModel: TravelersViewModel

    companion object {
        private const val TAG = "TravelersFragment"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travelers, container, false)
        hideKeyboard(binding.root)

        viewModel = ViewModelProvider(this).get(TravelersViewModel::class.java)
        observeFilterChanged()
        // The reset runs before buildGalleryRequest, which reads paging.allUserIds into the
        // request's ignore list.
        viewModel.paging.reset()

        currentUser = (activity as? MainActivity)?.viewModel?.currentUser?.value

        // With no known user the request is still built, so scroll and filter paths can use it,
        // but nothing is fetched until a user is present.
        buildGalleryRequest()
        if (currentUser != null) {
            viewModel.paging.clearUsers()
            viewModel.paging.getData(galleryRequest)
        }
        observeData()
        observeCurrentUser()
        return binding.root
    }

    /**
     * Any emission of needToFilterTravelers triggers this, whatever its value. LiveData also
     * delivers an existing value when the view lifecycle becomes active, so this can run once
     * right after creation as well.
     */
    private fun observeFilterChanged() {
        (activity as? MainActivity)?.viewModel?.needToFilterTravelers?.observe(viewLifecycleOwner) {
            buildGalleryRequest()
            if (currentUser != null) {
                viewModel.paging.clearUsers()
                viewModel.paging.getData(galleryRequest)
            }
        }
    }

    /**
     * Activity filter values take priority. An age of 18 is treated as unset and replaced by the
     * user's saved bound. Example: ageFrom 18 with a saved from of 25 sends 25. ageTo 18 with a
     * saved to of 99 becomes 99, and 99 is then sent as null.
     */
    private fun buildGalleryRequest() {
        val mainActivityViewModel = (activity as? MainActivity)?.viewModel
        var ageFrom = mainActivityViewModel?.ageFrom?.value

        if (ageFrom == 18) {
            ageFrom = currentUser?.galleryFilter?.age?.from
        }

        var ageTo = mainActivityViewModel?.ageTo?.value
        if (ageTo == 18) {
            ageTo = currentUser?.galleryFilter?.age?.to
        }

        val language = mainActivityViewModel?.languageFilter?.value?.key
        val locationFilterPlaceId = mainActivityViewModel?.locationFilterPlace?.value?.placeId
        val locationSearchPlaceType = mainActivityViewModel?.locationSearchType?.value
        // Uses the first entry of the selected place's types list.
        val locationSearchAddressComponent = mainActivityViewModel?.locationFilterPlace?.value?.types?.get(0)

        val preferredGenderValue = mainActivityViewModel?.preferredGender?.value
        // An explicit preferred gender is mapped to FEMALE or MALE, and any other value becomes
        // BOTH. Without one, the user's saved sexList decides. Null or empty gives BOTH, and both
        // orders of male and female give BOTH. Otherwise the first entry is checked: "female"
        // gives FEMALE and anything else gives MALE, so ["male"] gives MALE.
        val gender = if (preferredGenderValue != null) {
            if (preferredGenderValue == MainActivityViewModel.SEARCH_GENDER.FEMALE.value) {
                MainActivityViewModel.SEARCH_GENDER.FEMALE.value
            } else if (preferredGenderValue == MainActivityViewModel.SEARCH_GENDER.MALE.value) {
                MainActivityViewModel.SEARCH_GENDER.MALE.value
            } else {
                MainActivityViewModel.SEARCH_GENDER.BOTH.value
            }
        } else {
            val currentUserGenderFilter = currentUser?.galleryFilter?.sexList
            if (currentUserGenderFilter.isNullOrEmpty()) {
                MainActivityViewModel.SEARCH_GENDER.BOTH.value
            } else {
                if (currentUserGenderFilter.toString() == "[male, female]") {
                    MainActivityViewModel.SEARCH_GENDER.BOTH.value
                } else if (currentUserGenderFilter.toString() == "[female, male]") {
                    MainActivityViewModel.SEARCH_GENDER.BOTH.value
                } else {
                    if (currentUserGenderFilter[0] == "female") {
                        MainActivityViewModel.SEARCH_GENDER.FEMALE.value // female
                    } else {
                        MainActivityViewModel.SEARCH_GENDER.MALE.value // male
                    }
                }
            }
        }

        val sendingAgeFrom = if (ageFrom == 18) null else ageFrom
        val sendingAgeTo = if (ageTo == 99) null else ageTo
        // galleryRequest is rebuilt only here, so scroll-triggered loads keep using the request
        // from the last build.
        val ignoreUserIds = viewModel.paging.allUserIds
        galleryRequest = GalleryRequest(
                sendingAgeFrom,
                sendingAgeTo,
                language,
                locationFilterPlaceId,
                locationSearchPlaceType,
                locationSearchAddressComponent,
                gender,
                ignoreUserIds
        )
    }

    /**
     * Searchable's toggle opens the filters screen rather than a search view.
     */
    override fun toggleSearch() {
        this.view?.findNavController()?.navigate(R.id.action_travelersFragment_to_filtersFragment)
    }

    /**
     * The filter icon reflects only whether a language filter is set, not the age, gender or
     * location filters.
     */
    private fun observeLanguage(){
        (activity as? MainActivity)?.viewModel?.languageFilter?.observe(viewLifecycleOwner){
            val selectedLanguage = (activity as? MainActivity)?.viewModel?.languageFilter?.value
            if(selectedLanguage != null){
                binding.toolbarFilterImageView.setImageResource(R.drawable.selected_filter)
            }else{
                binding.toolbarFilterImageView.setImageResource(R.drawable.ic_filter)
            }
        }
    }

    private fun observeCurrentUser() {
        viewModel.currentUser.observe(viewLifecycleOwner) {
            currentUser = it
            // isVerified must be exactly false, so a null value does not redirect.
            if (currentUser?.isBlocked == true && currentUser?.isVerified == false && currentUser?.sex == "female") {
                this.view?.findNavController()?.navigate(R.id.action_travelersFragment_to_verifyFragment)
            }
        } 
    }

    override fun onResume() {
        super.onResume()
        // Falls back to id 0 when no user is known yet.
        viewModel.getCurrentUser(currentUser?.id ?: 0)
        hideKeyboard(binding.root)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        (activity as? MainActivity)?.hideToolbar()
        val location = (activity as? MainActivity)?.viewModel?.locationFilterPlace?.value
        // The close icon and its touch handler are installed only when a location filter exists.
        if (location != null) {
            binding.searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0)
            // A tap on the close drawable at the end clears the location filter
            binding.searchEditText.setOnTouchListener { v: View?, event: MotionEvent? ->
                try {
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        // Index 2 is the right-hand drawable. With the field's right edge at 1000
                        // and a drawable 48 wide, an up event at rawX 952 or more counts as a tap
                        // on it.
                        if (event.rawX >= binding.searchEditText.right - binding.searchEditText.compoundDrawables[2].bounds.width()) {
                            viewModel.paging.reset()
                            (activity as? MainActivity)?.viewModel?.locationFilterPlace?.value = null
                            // The place was just cleared, so the description is null and the
                            // field's text is emptied.
                            binding.searchEditText.setText((activity as? MainActivity)?.viewModel?.locationFilterPlace?.value?.description)
                            (activity as? MainActivity)?.viewModel?.needToFilterTravelers?.value = true
                            return@setOnTouchListener true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning false lets the field handle the touch normally, so its click listener
                // still opens the search screen.
                false
            }
            binding.searchEditText.setText((activity as? MainActivity)?.viewModel?.locationFilterPlace?.value?.description)
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.showBottomNav()
        // The adapter lives on the fragment instance, so it survives view recreation and is
        // created only once. A tap on an item opens that user's profile.
        if (galleryAdapter == null) {
            galleryAdapter = GalleryAdapter {
                setUserData(it)
            }
        }

        binding.travelersRecyclerView.layoutManager = GridLayoutManager(binding.travelersRecyclerView.context, 2, GridLayoutManager.VERTICAL, false)
        binding.travelersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = if (recyclerView.layoutManager != null) {
                    recyclerView.layoutManager!!.getItemCount()
                } else 0
                val lastVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // This fires on every scroll callback while near the end, so getData may be called
                // repeatedly during a single scroll.
                if (totalItemCount - lastVisibleItem < DISTANCE && currentUser != null) {
                    viewModel.paging.getData(galleryRequest)
                }
            }
        })
        binding.travelersRecyclerView.adapter = galleryAdapter
    }

    private fun setUserData(user: GalleryResponse.User) {
        (activity as? MainActivity)?.viewModel?.setUserData(user)
        // Navigating is skipped unless this fragment is the current destination, because the
        // action exists only here and navigating from elsewhere would throw.
        if (binding.root.findNavController().currentDestination?.id == R.id.travelersFragment) {
            binding.root.findNavController().navigate(R.id.action_travelersFragment_to_userProfileFragment)
        }
    }

    /**
     * Each emission replaces the whole list, redraws every item and hides the initial progress
     * bar.
     */
    private fun observeData() {
        viewModel.paging.users.observe(viewLifecycleOwner) { users ->
            galleryAdapter?.setUsers(users)
            galleryAdapter?.notifyDataSetChanged()
            binding.galleryMainProgressBar.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbarFiltersHolder.setOnClickListener {
            binding.root.findNavController().navigate(R.id.action_travelersFragment_to_filtersFragment)
        }
        binding.toolbarSearchHolder.setOnClickListener {
            binding.root.findNavController().navigate(R.id.action_travelersFragment_to_searchFragment)
        }

        binding.searchEditText.setOnClickListener {
            binding.root.findNavController().navigate(R.id.action_travelersFragment_to_searchFragment)
        }

        // This is called here rather than in onCreateView. It observes with viewLifecycleOwner, so
        // the observer ends with the view.
        observeLanguage()
    }
}
