/*
 * Lists languages for multi-selection, where each row tap toggles that language in selectedIds and
 * selectedNames and then passes both lists to onLanguageClicked. The first tap sets
 * isMultiSelectOn and calls enableMultiSelectionMode on mainInterface if one is set. filterByName
 * keeps a second list of matches, and while a query is set every position refers to that list.
 * setLanguages replaces both the data and the selection, and applies an active query again to the
 * new data.
 */
package com.evnera.tabs.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.api.responses.Languages
import com.evnera.tabs.profile.languagesSelectable.MainInterface

class LanguagesSelectableAdapter(val onLanguageClicked: (ArrayList<String>, ArrayList<Int>) -> Unit) :
    RecyclerView.Adapter<LanguagesSelectableAdapter.ViewHolder>() {

    private var languages = arrayListOf<Languages>()
    /**
     * Turned on by the first tap; nothing in this class turns it off.
     */
    var isMultiSelectOn = false
    private var filteredLanguages = arrayListOf<Languages>()
    /**
     * Both lists are passed to onLanguageClicked as the same objects, so a caller holding them
     * sees later toggles.
     */
    var selectedIds = arrayListOf<Int>()
    var selectedNames = arrayListOf<String>()
    /**
     * Null means no filter; filterByName stores null for a blank query.
     */
    private var searchQuery: String? = null
    private var mainInterface: MainInterface? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countryNameTextView: AppCompatTextView = itemView.findViewById(R.id.countryNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.language_unselected_cell, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        if (searchQuery == null) {
            return languages.size
        }
        return filteredLanguages.size
    }

    private fun toggleSelectedId(position: Int) {
        // Reading languages first stays in range, because filteredLanguages is built only from
        // languages and is never longer.
        var id = languages[position].id
        var name = languages[position].name
        if (searchQuery != null) {
            id = filteredLanguages[position].id
            name = filteredLanguages[position].name
        }
        // With selectedIds [3], tapping id 3 leaves [] and tapping id 5 gives [3, 5]; the name is
        // added or removed alongside the id.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
            selectedNames.remove(name)
        } else {
            selectedIds.add(id)
            selectedNames.add(name)
        }

        // Rebinds only this row so its background shows the new state.
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var language = languages[position]
        if (searchQuery != null) {
            language = filteredLanguages[position]
        }

        holder.countryNameTextView.text = language.name.toString()
        holder.itemView.setOnClickListener {
            if (!isMultiSelectOn) {
                isMultiSelectOn = true
                mainInterface?.enableMultiSelectionMode()
            }
            toggleSelectedId(position)
            onLanguageClicked(selectedNames, selectedIds)
        }

        // Selected rows are light grey; all others are transparent, which resets a recycled view.
        if (selectedIds.contains(language.id)) {
            holder.itemView.setBackgroundResource(R.color.colorLightGrey)
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent)
        }
    }

    fun setLanguages(languages: List<Languages>, selectedList: List<Int>) {
        this.selectedIds.clear()
        this.selectedNames.clear()
        this.selectedIds.addAll(selectedList)
        // Names follow the order of selectedList, and an id with no match in the new languages
        // adds no name.
        if (selectedList.isNotEmpty())
        //create as well list of names
            for (id in selectedList) {
                languages.forEach {
                    if (it.id == id) {
                        selectedNames.add(it.name)
                    }
                }
            }

        this.languages.clear()
        this.languages.addAll(languages)

        // Rebuilds filteredLanguages from the new data so positions match the active list.
        if(searchQuery!=null) filterByName(searchQuery)
    }

    /**
     * A null or blank query clears the filter; otherwise the query is split on spaces and a name
     * is kept if it contains any word, ignoring case, so "fr ger" keeps French and German.
     */
    fun filterByName(query: String?) {
        if (query.isNullOrBlank()) {
            searchQuery = null
            filteredLanguages.clear()
        } else {
            searchQuery = query
            filteredLanguages.clear()
            val results = mutableListOf<Languages>()
            languages.forEach {
                val searchWords = query.split(" ")
                if (searchWords.any { suggestion ->
                        it.name.contains(
                            suggestion,
                            true
                        )
                    }) {
                    results.add(it)
                }
            }
            filteredLanguages.addAll(results)
        }
    }
}
