/*
 * Shows every language from Constants.getLanguages as a searchable, selectable list, starting with
 * the ids passed in the "languagesListIds" argument already selected. Each selection change the
 * adapter reports is written at once into MainActivity's view model, as both ids and names. Save
 * therefore only has to go back, while Cancel clears both values before going back. Every change
 * to the search text filters the same adapter again.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentMyProfileSpokenLanguagesBinding
import com.evnera.helpers.Constants
import com.evnera.tabs.profile.adapters.LanguagesSelectableAdapter

/**
 * The spoken-languages picker of the profile (languagesSelectableFragment), as onboarding's
 * CompleteLanguagesSelectableFragment but on MainActivity's view model and starting from the ids
 * passed as "languagesListIds".
 */
class LanguagesSelectableFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentMyProfileSpokenLanguagesBinding>(
                inflater, R.layout.fragment_my_profile_spoken_languages, container, false)
        // This is null when the fragment is hosted by another activity; then selections and Cancel
        // reach no view model, though both buttons still go back.
        val mainViewModel = (activity as? MainActivity)?.viewModel
        val adapter = LanguagesSelectableAdapter { names, ids ->
            mainViewModel?.setMyLanguagesIds(ids)
            mainViewModel?.myLanguagesNames?.value = names
        }
        // A missing argument, or one that is not a list, gives an empty selection, so every
        // language starts unselected.
        @Suppress("UNCHECKED_CAST")
        val selected = arguments?.getSerializable("languagesListIds") as? List<Int> ?: listOf()
        // A null language list from Constants shows an empty list instead of failing.
        adapter.setLanguages(Constants.getLanguages(resources) ?: listOf(), selected)
        binding.root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.locationsRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        binding.root.findViewById<android.widget.EditText>(R.id.locationSearchEditText)?.doOnTextChanged { text, _, _, _ ->
            adapter.filterByName(text.toString())
            adapter.notifyDataSetChanged()
        }
        binding.root.findViewById<View>(R.id.toolbarCancelHolder)?.setOnClickListener {
            // Both are reset to null rather than an empty list, which throws away the selections
            // this screen already wrote.
            mainViewModel?.myLanguagesNames?.value = null
            mainViewModel?.myLanguagesIds?.value = null
            activity?.onBackPressed()
        }
        binding.root.findViewById<View>(R.id.toolbarSaveHolder)?.setOnClickListener { activity?.onBackPressed() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideToolbar()
    }
}
