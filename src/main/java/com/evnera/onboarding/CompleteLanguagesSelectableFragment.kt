/*
 * Shows a single-column, searchable list of languages and records the user's picks in the
 * OnboardingActivity view model. onViewCreated first wires a text watcher that filters the adapter
 * by the typed name. It then creates the adapter, whose click callback writes the chosen ids and
 * names, and setLanguages attaches it and loads the language list from Constants. Cancel clears
 * both view-model values before going back, while Save only goes back, keeping whatever the clicks
 * already stored. Views are looked up by id through requireView rather than through the binding.
 */
package com.evnera.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.BasicFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentMyProfileSpokenLanguagesBinding
import com.evnera.helpers.Constants
import com.evnera.tabs.profile.adapters.LanguagesSelectableAdapter

class CompleteLanguagesSelectableFragment: BasicFragment() {
    //--------------------------------------------------------------------------------------------------------------------------//
    // MARK: - Properties ----------------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------------------------------------//

    var languagesSelectableAdapter: LanguagesSelectableAdapter? = null

    //--------------------------------------------------------------------------------------------------------------------------//
    // MARK: - Class Lifecycle -----------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------------------------------------//

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is used only to inflate the layout and return its root; it is not stored.
        val binding = DataBindingUtil.inflate<FragmentMyProfileSpokenLanguagesBinding>(
            inflater, R.layout.fragment_my_profile_spoken_languages, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no such field, no text watcher is added and no filtering happens.
        requireView().findViewById<AppCompatEditText>(R.id.locationSearchEditText)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Called on every change with the whole current text, so typing "sp" filters
                    // first by "s" and then by "sp"; a full refresh follows each filter.
                    languagesSelectableAdapter?.filterByName(s.toString())
                    languagesSelectableAdapter?.notifyDataSetChanged()
                }
            })
        }

        // Selections reach the view model only through onLanguageClicked; the Save button itself writes
        // nothing.
        languagesSelectableAdapter = LanguagesSelectableAdapter(
            onLanguageClicked = { languages, positions ->
                (activity as? OnboardingActivity)?.viewModel?.setMyLanguagesIds(positions)
                (activity as? OnboardingActivity)?.viewModel?.myLanguagesNames?.value = languages
            })

        // Must follow the adapter assignment above, since it attaches languagesSelectableAdapter
        // to the RecyclerView and fills it.
        setLanguages()

        // Cancel discards the picks by setting both the names and ids values to null, then leaves
        // through the activity's back handling.
        requireView().findViewById<ConstraintLayout>(R.id.toolbarCancelHolder)?.setOnClickListener {
            (activity as? OnboardingActivity)?.viewModel?.myLanguagesNames?.value = null
            (activity as? OnboardingActivity)?.viewModel?.myLanguagesIds?.value = null

            activity?.onBackPressed()
        }

        requireView().findViewById<ConstraintLayout>(R.id.toolbarSaveHolder)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------//
    // MARK: - Methods -------------------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------------------------------------//

    private fun setLanguages() {
        requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)?.let {
            // A GridLayoutManager with a span count of 1 and vertical orientation lays the
            // languages out as a single column.
            it.layoutManager = GridLayoutManager(it.context, 1, GridLayoutManager.VERTICAL, false)
        }

        // The view is looked up again rather than reused from the block above; if the RecyclerView
        // is missing, nothing is attached.
        requireView().findViewById<RecyclerView>(R.id.locationsRecyclerView)?.adapter = languagesSelectableAdapter

        // When Constants.getLanguages returns null the adapter gets no languages; otherwise they
        // are passed along with an empty second list.
        Constants.getLanguages(requireView().resources)?.let {
            languagesSelectableAdapter?.setLanguages(it, ArrayList())
        }

        // One full refresh after attaching and filling the adapter.
        languagesSelectableAdapter?.notifyDataSetChanged()
    }

    //--------------------------------------------------------------------------------------------------------------------------//
    // MARK: - Class Lifecycle Callbacks -------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------------------------------------//

    override fun onResume() {
        // hideToolbar runs only when the host is a MainActivity; under any other activity,
        // OnboardingActivity included, the safe cast yields null and the toolbar is left as it is.
        super.onResume()

        (activity as? MainActivity)?.hideToolbar()
    }

    //--------------------------------------------------------------------------------------------------------------------------//
    // MARK: - Companion Object ----------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------------------------------------//

    companion object {
        const val TAG = "LanguagesSelectFragment"
    }
}
