/*
 * Shows the travelers filter screen: an age range seekbar, two gender toggle buttons and a
 * language row that opens a language picker. onCreateView inflates the layout and reads the
 * current user. onViewCreated seeds the age range and gender choice from the MainActivity view
 * model, falling back to the user's saved gallery filter, and then wires the listeners. Each
 * gender tap writes to the shared view model at once, while the ages stay in minAgeVal and
 * maxAgeVal until Save passes them to setAge. getAgeFromValue and getValueFromAge convert between
 * seekbar positions and ages.
 */
package com.evnera.tabs.travelers

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.evnera.MainActivity
import com.evnera.MainActivityViewModel
import com.evnera.R
import com.evnera.api.requests.GalleryRequest
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentFiltersBinding
import com.evnera.helpers.Utils

class FiltersFragment : Fragment() {

    private lateinit var binding: FragmentFiltersBinding
    /**
     * Ages in years, not seekbar positions. They start at 18..99, and selectAge places the thumbs
     * from them, so without a user the bar shows positions 0 to 105.
     */
    private var minAgeVal: Int = 18
    private var maxAgeVal: Int = 99

    var currentUser: SocialLoginResponse.CurrentUser? = null
    var galleryRequest: GalleryRequest? = null
    /**
     * Both flags mirror the button highlights. A tap leaves at most one of them true, but the
     * sexList path can set both.
     */
    var preferredWoman: Boolean = false
    var preferredMan: Boolean = false


    companion object {
        const val TAG = "FiltersFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filters, container, false)
        // The view is not attached yet at this point, so the window token passed on may be null.
        hideKeyboard(binding.view)

        currentUser = (activity as? MainActivity)?.viewModel?.currentUser?.value

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The thumb bitmaps are set before any start values are applied to rangeBar.
        setRoundedBitmaps()
        binding.languagePickerConstraintLayout.setOnClickListener {
            binding.root.findNavController().navigate(R.id.action_filtersFragment_to_languagesFragment)
        }
        (activity as? MainActivity)?.viewModel?.languageFilter?.value?.let {
                binding.languageTextView.text = it.value
        }
        galleryRequest = GalleryRequest()


        var currentUser = (activity as? MainActivity)?.viewModel?.currentUser?.value
        // The age seeding, the gender seeding and both gender click listeners are set up only
        // inside this block. With no user, the gender buttons get no listener.
        if (currentUser != null) {
        // An age of 18 in the view model falls back to the user's saved gallery filter
        var ageFrom = (activity as? MainActivity)?.viewModel?.ageFrom?.value
        if(ageFrom == 18) ageFrom = currentUser?.galleryFilter?.age?.from
        var ageTo = (activity as? MainActivity)?.viewModel?.ageTo?.value
        if(ageTo == 18) ageTo = currentUser?.galleryFilter?.age?.to
        minAgeVal = ageFrom ?: 18
        maxAgeVal = ageTo ?: 99
        if (ageFrom != null && ageTo != null) {
            binding.rangeBar.setMinStartValue(getValueFromAge(ageFrom))
                ?.setMaxStartValue(getValueFromAge(ageTo))?.apply()
        }

        var prefGender = (activity as? MainActivity)?.viewModel?.preferredGender?.value
        if(prefGender != null) {
            // Only FEMALE and MALE are matched, so a stored BOTH leaves both buttons drawn as they
            // are in the layout.
            when (prefGender) {
                MainActivityViewModel.SEARCH_GENDER.FEMALE.value -> {
                    preferredWoman = true
                    binding.femaleChooseBtn.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.femaleChooseBtn.setBackgroundResource(R.drawable.button_round_background)
                }
                MainActivityViewModel.SEARCH_GENDER.MALE.value -> {
                    preferredMan = true
                    binding.maleChooseBtn.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.maleChooseBtn.setBackgroundResource(R.drawable.button_round_background)
                }
            }
        }else {
            // This runs only when the view model has no gender yet. The view model is filled from
            // the saved filter, so the next visit takes the branch above.
            val genders = currentUser?.galleryFilter?.sexList
            if (genders != null) {
                // If sexList holds both "female" and "male", both buttons end up highlighted and
                // the view model holds BOTH (set after the loop).
                for(sex in genders) {
                    // Exact lowercase matches only; any other entry in sexList is ignored.
                    if(sex == "female") {
                        (activity as? MainActivity)?.viewModel?.preferredGender?.value =
                            MainActivityViewModel.SEARCH_GENDER.FEMALE.value
                        preferredWoman = true
                        binding.femaleChooseBtn.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.femaleChooseBtn.setBackgroundResource(R.drawable.button_round_background)
                    }else if(sex == "male") {
                        (activity as? MainActivity)?.viewModel?.preferredGender?.value =
                            MainActivityViewModel.SEARCH_GENDER.MALE.value
                        preferredMan = true
                        binding.maleChooseBtn.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.maleChooseBtn.setBackgroundResource(R.drawable.button_round_background)
                    }
                }
                // both highlighted means both: the loop alone left only the last one, so saving
                // an unchanged screen narrowed the gallery to one sex
                if (preferredWoman && preferredMan) (activity as? MainActivity)?.viewModel?.preferredGender?.value =
                    MainActivityViewModel.SEARCH_GENDER.BOTH.value
            }
        }

        // Selecting one gender clears the other. Clearing the only active gender stores BOTH.
        // Clearing one while the other is still active stores the other.
        binding.femaleChooseBtn.setOnClickListener {
            // For example, with only female active, a tap turns it off and stores BOTH. With both
            // active after seeding, the tap stores MALE.
            if (preferredWoman) {
                preferredWoman = false
                binding.femaleChooseBtn.setBackgroundResource(R.drawable.button_round_background_inactive)
                binding.femaleChooseBtn.setTextColor(Color.parseColor("#808080"))
                (activity as? MainActivity)?.viewModel?.preferredGender?.value =
                    if (preferredMan) MainActivityViewModel.SEARCH_GENDER.MALE.value else MainActivityViewModel.SEARCH_GENDER.BOTH.value
            } else {
                // Turning one gender on forces the other off, so after any tap at most one button
                // is highlighted.
                preferredWoman = true
                preferredMan = false
                binding.femaleChooseBtn.setBackgroundResource(R.drawable.button_round_background)
                binding.femaleChooseBtn.setTextColor(Color.parseColor("#FFFFFF"))
                binding.maleChooseBtn.setTextColor(Color.parseColor("#808080"))
                binding.maleChooseBtn.setBackgroundResource(R.drawable.button_round_background_inactive)
                (activity as? MainActivity)?.viewModel?.preferredGender?.value = MainActivityViewModel.SEARCH_GENDER.FEMALE.value
            }
        }
        binding.maleChooseBtn.setOnClickListener {
            if (preferredMan) {
                preferredMan = false
                binding.maleChooseBtn.setTextColor(Color.parseColor("#808080"))
                binding.maleChooseBtn.setBackgroundResource(R.drawable.button_round_background_inactive)
                (activity as? MainActivity)?.viewModel?.preferredGender?.value =
                    if (preferredWoman) MainActivityViewModel.SEARCH_GENDER.FEMALE.value else MainActivityViewModel.SEARCH_GENDER.BOTH.value
            } else {
                preferredMan = true
                preferredWoman = false
                binding.femaleChooseBtn.setTextColor(Color.parseColor("#808080"))
                binding.maleChooseBtn.setTextColor(Color.parseColor("#FFFFFF"))
                binding.maleChooseBtn.setBackgroundResource(R.drawable.button_round_background)
                binding.femaleChooseBtn.setBackgroundResource(R.drawable.button_round_background_inactive)
                (activity as? MainActivity)?.viewModel?.preferredGender?.value = MainActivityViewModel.SEARCH_GENDER.MALE.value
            }
        }
        }

        // This runs whether or not there is a user, using the possibly seeded minAgeVal and
        // maxAgeVal.
        selectAge()

        // Cancel clears the language and gender in the view model but not the ages. Age changes
        // were never sent there, so they are simply dropped.
        binding.toolbarCancelHolder.setOnClickListener {
            (activity as? MainActivity)?.viewModel?.languageFilter?.value = null
            (activity as? MainActivity)?.viewModel?.preferredGender?.value = null
            (activity as? MainActivity)?.onBackPressed()
        }

        // This is the only place minAgeVal and maxAgeVal reach the view model. setAge runs before
        // toolbarFiltersSavePressed and before the fragment is popped.
        binding.toolbarSaveFiltersHolder.setOnClickListener{
            (activity as? MainActivity)?.viewModel?.needToFilterTravelers?.value = true
            (activity as? MainActivity)?.viewModel?.setAge(minAgeVal, maxAgeVal)
            (activity as? MainActivity)?.viewModel?.toolbarFiltersSavePressed()
            (activity as? MainActivity)?.onBackPressed()
        }
    }

    private fun selectAge() {
        binding.rangeBar.setMinStartValue(getValueFromAge(minAgeVal))
            ?.setMaxStartValue(getValueFromAge(maxAgeVal))?.apply()
        // The lambda's values and rangeBar.selectedMin and selectedMax are both read. The text
        // shows the converted age before the 66 to 99 remap.
        binding.rangeBar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            minAgeVal = getAgeFromValue(minValue.toInt())
            binding.minRangeValueTextView.text = Utils.getStringAgeFromValue(getAgeFromValue(binding.rangeBar.selectedMinValue.toInt()))
            maxAgeVal = getAgeFromValue(maxValue.toInt())
            binding.maxRangeValueTextView.text = Utils.getStringAgeFromValue(getAgeFromValue(binding.rangeBar.selectedMaxValue.toInt()))
            // The top of the range means no upper age limit
            if (maxAgeVal == 66) {
                maxAgeVal = 99
            }
        }
    }

    // Seekbar positions 0..36 cover ages 18..30 in steps of 3; above that one position is one year
    private fun getAgeFromValue(value: Int): Int {
        // For example, position 37 gives 31 and 72 gives 66. Positions 1 and 2 both give 18
        // because of integer division.
        return if(value == 0) 18 else if (value > 36) value - 36 + 30 else if (value <= 36) value / 3 + 18 else 30
    }

    private fun getValueFromAge(age: Int): Float {
        // This is the inverse for whole-step positions: age 30 gives 36, 31 gives 37, and 99 gives
        // 105. Ages below 18 give negative positions.
        return if (age > 30) (age - 30 + 36).toFloat() else if (age <= 30) ((age - 18) * 3).toFloat() else 0f
    }

    private fun setRoundedBitmaps() {
        // Nothing happens when the fragment has no activity. Each thumb uses the same bitmap for
        // its normal and highlighted states, so pressing a thumb does not change how it looks.
        activity?.let {
            binding.rangeBar.setLeftThumbBitmap(Utils.getStyledThumbRoundBitmap(it))
                ?.setLeftThumbHighlightBitmap(Utils.getStyledThumbRoundBitmap(it))
                ?.setRightThumbBitmap(Utils.getStyledThumbBitmap(it))
                ?.setRightThumbHighlightBitmap(Utils.getStyledThumbBitmap(it))?.apply()
        }
    }

    override fun onResume() {
        // This runs on every resume, including the return from the language picker, so the toolbar
        // stays hidden while this screen shows.
        super.onResume()
        (activity as? MainActivity)?.hideToolbar()
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
}
