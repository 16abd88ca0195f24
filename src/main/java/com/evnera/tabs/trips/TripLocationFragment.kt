/*
 * Lets the user pick a country as the trips location filter from a searchable list ordered by
 * name, using the languages screen layout. The adapter is built in onActivityCreated, and search
 * text narrows it through filterByName. A chosen item is stored in MainActivity's
 * tripLocationFilter before returning to TripFragment, which reads its key for paging and its
 * value for the search text. onResume makes the window fullscreen, and TripFragment later reverses
 * this.
 */
package com.evnera.tabs.trips

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentLanguagesBinding
import com.evnera.helpers.Constants
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.adapters.TripLocationAdapter

private const val DISTANCE = 5

class TripLocationFragment : Fragment() {
    private lateinit var binding: FragmentLanguagesBinding
    var tripLocationAdapter: TripLocationAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_languages,
            container,
            false,
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.languageSearchEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Each change filters by the whole current text, then notifyDataSetChanged redraws
                // the full list.
                tripLocationAdapter?.filterByName(charSequence.toString())
                tripLocationAdapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        tripLocationAdapter = TripLocationAdapter { item ->
            (activity as? MainActivity)?.viewModel?.tripLocationFilter?.value = item
            binding.root.findNavController().navigate(
                R.id.action_tripLocationFragment_to_tripFragment
            )
        }
        // Must run after the adapter is assigned, because setLocations attaches it to the list and
        // fills it.
        setLocations()
    }

    private fun setLocations() {
        val languagesRecyclerView: RecyclerView = binding.languagesRecyclerView
        languagesRecyclerView.layoutManager = GridLayoutManager(
            languagesRecyclerView.context,
            1,
            RecyclerView.VERTICAL,
            false,
        )
        languagesRecyclerView.adapter = tripLocationAdapter

        val resources = languagesRecyclerView.context.resources

        // Country pairs are sorted by their second element, which becomes the item's second field.
        // apply returns the sorted list, so the mapped items reach the adapter only through also.
        Constants.getCountries(resources).toList().sortedBy { it.second }.apply {
            map {
                TripLocationAdapter.Item(it.first, it.second)
            }.also {
                tripLocationAdapter?.setLocations(it)
            }
        }
        tripLocationAdapter?.notifyDataSetChanged()
    }

    fun setupNavBar() {
        (activity as? MainActivity)?.setupNavigationBar("Select", ToolbarOption.CANCEL)
    }

    override fun onResume() {
        super.onResume()
        setupNavBar()
        // Swaps the window flags that TripFragment sets, making this picker fullscreen.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    companion object {
        const val TAG = "TripLocationFragment"
    }
}
