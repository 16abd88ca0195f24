/*
 * Lets the user choose a preferred age range on a two-thumb CrystalRangeSeekbar, then hands it to
 * MainActivity's view model before moving to the travelers screen. Seekbar positions and ages are
 * converted by two piecewise functions: ages 18 to 30 take three positions per year (0 to 36), and
 * older ages take one position per year from 37. onViewCreated styles the thumbs, seeds the bar
 * from minAgeVal and maxAgeVal, and installs a listener. That listener writes the chosen ages back
 * into those fields and the labels, where the save click reads them.
 */
package com.evnera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.evnera.BasicFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentOnboardingPreferedGenderBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.ToolbarOption
import com.evnera.helpers.Utils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OnboardingPreferedGenderFragment : BasicFragment() {

    /**
     * These defaults are used when the bar is seeded, and when saving before the user moves it; 18
     * and 26 sit at positions 0 and 24.
     */
    private var minAgeVal = 18
    private var maxAgeVal = 26

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentOnboardingPreferedGenderBinding>(inflater, R.layout.fragment_onboarding_prefered_gender, container, false )
        // The save button hands the range to the main screen's age filter, which the travelers
        // list reads, then runs the nav action to travelersFragment.
        binding.onboardingSavePreferencesBtn.setOnClickListener {
            (activity as? MainActivity)?.viewModel?.setAge(minAgeVal, maxAgeVal)
            Navigation.findNavController(it).navigate(R.id.action_onboardingPreferedGenderFragment_to_travelersFragment)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRoundedBitmaps()
        selectAge()
    }

    private fun selectAge() {
        // SELECT AGE RANGE
        LoggerLocal.e("VALUES", "$minAgeVal - $maxAgeVal")
        // Set Values in Seekbar
        requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)
            ?.setMinStartValue(getValueFromAge(minAgeVal).toFloat())
            ?.setMaxStartValue(getValueFromAge(maxAgeVal).toFloat())
            ?.apply()

        // Both fields are rewritten on every change, whichever thumb moved. The labels read the
        // bar's selected values through the same mapping, so for example position 40 shows age 34.
        requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)?.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            minAgeVal = getAgeFromValue(minValue.toInt())
            requireView().findViewById<AppCompatTextView>(R.id.minRangeValueTextView).text = Utils.getStringAgeFromValue(getAgeFromValue(requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)?.selectedMinValue!!.toInt()))
            maxAgeVal = getAgeFromValue(maxValue.toInt())
            requireView().findViewById<AppCompatTextView>(R.id.maxRangeValueTextView).text = Utils.getStringAgeFromValue(getAgeFromValue(requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)?.selectedMaxValue!!.toInt()))
        }
    }

    /**
     * Inverse of getValueFromAge, using integer division. For example, 24 and 25 both give 26, 36
     * gives 30, and 37 gives 31.
     */
    private fun getAgeFromValue(value: Int): Int {
        // Value 0 already gives 18 through the middle branch. Values above 36 add one year per
        // position.
        return if(value == 0) 18 else if (value <= 36) (value / 3) + 18 else (value - 36) + 30
    }

    private fun getValueFromAge(age: Int): Int {
        // Ages up to 30 take three positions per year: 26 gives 24 and 30 gives 36. Older ages
        // continue at one per year, so 31 gives 37. Any whole age from 18 up returns unchanged
        // through getAgeFromValue.
        return if (age <= 30) (age - 18) * 3 else (age - 30) + 36
    }

    private fun setRoundedBitmaps() {
        // Skipped when no activity is attached, since the bitmaps need it as a context. The left
        // thumb uses the round style and the right thumb the other style, for both normal and
        // highlighted states.
        activity?.let { context ->
            requireView().findViewById<CrystalRangeSeekbar>(R.id.rangeBar)
                ?.setLeftThumbBitmap(Utils.getStyledThumbRoundBitmap(context))
                ?.setLeftThumbHighlightBitmap(Utils.getStyledThumbRoundBitmap(context))
                ?.setRightThumbBitmap(Utils.getStyledThumbBitmap(context))
                ?.setRightThumbHighlightBitmap(Utils.getStyledThumbBitmap(context))
                ?.apply()
        }
    }

    /**
     * Sets the MainActivity toolbar to the "Login" title with a back option; it does nothing under
     * any other host.
     */
    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Login", ToolbarOption.BACK)
    }

    override fun onResume() {
        super.onResume()
        // Toolbar setup and hiding the bottom navigation repeat on each resume, so returning to
        // this screen restores both.
        setupNavBar()

        (activity as? MainActivity)?.hideBottomNav()
    }
}
