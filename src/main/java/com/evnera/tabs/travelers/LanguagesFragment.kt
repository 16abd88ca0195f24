/*
 * Shows a searchable one-column list of languages and turns a tap into the activity view model's
 * language filter. onViewCreated focuses the search box, attaches a text watcher, builds the
 * adapter with its tap handler, then fills it. Each onResume restores the "Select" title with a
 * cancel option and full screen.
 */
package com.evnera.tabs.travelers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentLanguagesBinding
import com.evnera.helpers.Constants
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.adapters.LanguagesAdapter
import com.evnera.tabs.models.LocationViewModel

private const val DISTANCE = 5

class LanguagesFragment : Fragment() {

    private lateinit var binding: FragmentLanguagesBinding
    /**
     * Stays null until onViewCreated builds it, so the watcher and setLanguages reach it only
     * through safe calls.
     */
    var languagesAdapter: LanguagesAdapter? = null
    private var viewModel: LocationViewModel? = null

    companion object {
        const val TAG = "LanguagesFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_languages, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.languageSearchEditText?.requestFocus()
        binding.languageSearchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                languagesAdapter?.filterByName("$p0")
                // Redraws the whole list after every change of the search text so the filtered
                // rows show.
                languagesAdapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        languagesAdapter =
            LanguagesAdapter{
                // Any other key stores the whole tapped item as the filter value.
                when(it.key){
                    // The reserved key clears the language filter
                    88999-> {
                        (activity as? MainActivity)?.viewModel?.languageFilter?.value = null
                    } else->{
                        (activity as? MainActivity)?.viewModel?.languageFilter?.value= it
                    }
                }
                (activity as? MainActivity)?.onBackPressed()
            }
        // Must follow the adapter's creation, or the recycler view would get a null adapter and no
        // languages.
        setLanguages()
    }

    private fun setLanguages() {
        binding.languagesRecyclerView.apply {
            binding.languagesRecyclerView.layoutManager =
                GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
            binding.languagesRecyclerView.adapter = languagesAdapter
            // Each language is reduced to its id and name; when the lookup gives null the adapter
            // keeps its earlier rows.
            Constants.getLanguages(context.resources)?.toList()?.let { languages ->
                languagesAdapter?.setLanguages(
                    languages.map {
                        LanguagesAdapter.Item(
                            it.id,
                            it.name
                        )
                    }
                )
            }
            languagesAdapter?.notifyDataSetChanged()
        }
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar(
                "Select",
                ToolbarOption.CANCEL
            )
    }

    override fun onResume() {
        super.onResume()
        setupNavBar()
        // Adding the full-screen flag and clearing the force-not-full-screen flag together lets
        // full screen take effect on every return.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }
}
