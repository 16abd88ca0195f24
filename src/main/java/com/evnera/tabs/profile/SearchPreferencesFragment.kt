/*
 * Lets the user choose an age range and which of male and female to show, then saves them as a
 * gallery filter. When the view is created, it styles the range bar thumbs and sets a default
 * range of 18 to 26. If MainActivity's view model holds a current user, it then loads that user's
 * saved range and sexes. The save button reads the toggle flags held in onViewCreated and the ages
 * kept current by the range bar listener. It sends the request and navigates back to the profile
 * without waiting for the reply.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.SearchPreferencesProfileRequest
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentSearchPreferencesBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.ToolbarOption
import com.evnera.helpers.Utils

class SearchPreferencesFragment : Fragment() {

    /**
     * Default range before any saved filter applies; the range bar listener overwrites both and
     * the save handler reads them.
     */
    private var minAgeVal = 18
    private var maxAgeVal = 26

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: FragmentSearchPreferencesBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_preferences, container, false
        )


        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Local flags captured by the toggle and save listeners, so each view instance has its own
        // state.
        var manCheck = false
        var womanCheck = false

        setRoundedBitmaps()
        selectAge()


        // If there is no current user, the whole block is skipped: no toggle or save listeners are
        // attached and only the default range shows.
        val currentUser = (activity as? MainActivity)?.viewModel?.currentUser?.value

        currentUser?.let {
            // The saved range is shown only when both bounds are present, converted from ages to
            // bar positions.
            it.galleryFilter?.age?.from?.let { from ->
                it.galleryFilter?.age?.to?.let { to ->

                    requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)
                        ?.setMinStartValue(getValueFromAge(from).toFloat())
                        ?.setMaxStartValue(getValueFromAge(to).toFloat())
                        ?.apply()
                }
            }
            // Any value other than "female" or "male" is ignored.
            it.galleryFilter?.sexList?.forEach {
                if (it == "female") {
                    womanCheck = true
                    requireView().findViewById<AppCompatImageView>(R.id.womanCheckImageView)
                        ?.setImageResource(R.drawable.full_circle_n)
                }
                if (it == "male") {
                    manCheck = true
                    requireView().findViewById<AppCompatImageView>(R.id.manCheckImageView)
                        ?.setImageResource(R.drawable.full_circle_n)
                }
            }

            // Each tap flips the flag and swaps the icon between the full and empty circle.
            requireView().findViewById<ConstraintLayout>(R.id.preferWoman)?.setOnClickListener {
                if (womanCheck) {
                    womanCheck = false
                    requireView().findViewById<AppCompatImageView>(R.id.womanCheckImageView)
                        ?.setImageResource(R.drawable.empty_circle)
                } else {
                    womanCheck =true
                    requireView().findViewById<AppCompatImageView>(R.id.womanCheckImageView)
                        ?.setImageResource(R.drawable.full_circle_n)
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.preferMan)?.setOnClickListener {
                if (manCheck) {
                    manCheck = false
                    requireView().findViewById<AppCompatImageView>(R.id.manCheckImageView)
                        ?.setImageResource(R.drawable.empty_circle)
                } else {
                    manCheck =true
                    requireView().findViewById<AppCompatImageView>(R.id.manCheckImageView)
                        ?.setImageResource(R.drawable.full_circle_n)
                }
            }


            requireView().findViewById<AppCompatButton>(R.id.saveSearchPreferencesBtn)?.setOnClickListener {

                // Order is male then female; the list is empty when neither is checked.
                var gender = mutableListOf<String>()
                if(manCheck){
                    gender.add("male")
                }
                if(womanCheck){
                    gender.add("female")
                }

                val age = SocialLoginResponse.Age(minAgeVal, maxAgeVal)
                val galleryFilter = SocialLoginResponse.GalleryFilter(gender, age)
                val searchPreferencesRequest = SearchPreferencesProfileRequest(galleryFilter)

                // This updates the in-memory user in the view model; if its galleryFilter is null
                // these assignments do nothing, though the request still carries the new values.
                currentUser.galleryFilter?.age?.from = minAgeVal
                currentUser.galleryFilter?.age?.to = maxAgeVal
                currentUser.galleryFilter?.sexList = gender


                // Both callbacks only log, and navigation below runs right away, so a failed save
                // leaves the in-memory user already changed.
                Api.getInstance().editSearchPreferencesProfile(
                    currentUser.id,
                    searchPreferencesRequest,
                    { // search preferences saved
                        LoggerLocal.d("SearchPreferences", "successfully edited profile")
                    },
                    { // saving search preferences failed
                        LoggerLocal.e("SearchPreferences", "fail $it")
                    })

                val navController = view.findNavController()
                navController.navigate(R.id.action_searchPreferencesFragment_to_profileFragment)
            }


        }

    }

    private fun selectAge() {
        requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)
            ?.setMinStartValue(getValueFromAge(minAgeVal).toFloat())
            ?.setMaxStartValue(getValueFromAge(maxAgeVal).toFloat())
            ?.apply()

        // On each move, positions become ages for the save fields, and each label shows the bar's
        // current selected value formatted by Utils.
        requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)?.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            minAgeVal = getAgeFromValue(minValue.toInt())
            requireView().findViewById<AppCompatTextView>(R.id.minRangeValueTextView).text =
                Utils.getStringAgeFromValue(getAgeFromValue(requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)?.selectedMinValue!!.toInt()))
            maxAgeVal = getAgeFromValue(maxValue.toInt())
            requireView().findViewById<AppCompatTextView>(R.id.maxRangeValueTextView).text =
                Utils.getStringAgeFromValue(
                    getAgeFromValue(
                        requireView().findViewById<CrystalRangeSeekbar>(
                            R.id.rangeBar
                        )?.selectedMaxValue!!.toInt()
                    )
                )
        }
    }

    /**
     * Inverse of getValueFromAge: positions 0 to 36 cover ages 18 to 30 at three per year, with
     * integer division, so 1 gives 18 and 3 gives 19. Above 36 it is one position per year, so 40
     * gives 34.
     */
    private fun getAgeFromValue(value: Int): Int {
        return when {
            value == 0 -> {
                18
            }
            value <= 36 -> {
                18 + value / 3
            }
            else -> {
                30 + value - 36
            }
        }
    }

    /**
     * Left thumbs use the round bitmap and right thumbs the other style; nothing happens if the
     * fragment has no activity.
     */
    private fun setRoundedBitmaps() {
        activity?.let { context ->
            requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)
                ?.setLeftThumbBitmap(Utils.getStyledThumbRoundBitmap(context))
                ?.setLeftThumbHighlightBitmap(Utils.getStyledThumbRoundBitmap(context))
                ?.setRightThumbBitmap(Utils.getStyledThumbBitmap(context))
                ?.setRightThumbHighlightBitmap(Utils.getStyledThumbBitmap(context))
                ?.apply()
        }

    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar(null, ToolbarOption.BACK)
    }


    /**
     * The navigation bar is set with the back option on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()

        setupNavBar()
    }


    /**
     * Examples: age 26 gives 24 and age 30 gives 36, the joint of the two scales; age 35 gives 41.
     * Ages under 18 give negative positions.
     */
    private fun getValueFromAge(age: Int): Int {
        return if (age <= 30) {
            (age - 18)*3
        } else {
            36 + age - 30
        }
    }
}
