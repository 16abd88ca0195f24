/*
 * Lists selectable languages with a word-based search. setLanguages adds items, filterByName
 * narrows them, and a tap hands the shown Item to onLanguageClicked.
 */
package com.evnera.tabs.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R

class LanguagesAdapter(val onLanguageClicked: (Item) -> Unit) : RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {
    private var searchQuery: String? = null
    private val filteredLanguages = arrayListOf<Item>()
    private val languages = arrayListOf<Item>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageTextView: AppCompatTextView = itemView.findViewById(R.id.countryNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.location_cell, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (searchQuery == null) languages.size
        else filteredLanguages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reading the full list first stays in range: the filtered list is a subset, so any
        // position below its size is also below the full list's size.
        var language = languages[position]

        if (searchQuery != null) {
            language = filteredLanguages[position]
        }

        holder.languageTextView.text = language.value

        holder.itemView.setOnClickListener {
            onLanguageClicked(language)
        }
    }

    fun filterByName(query: String?) {
        // A null, empty or space-only query switches the filter off, so every language shows
        // again.
        if (query.isNullOrBlank()) {
            searchQuery = null
            filteredLanguages.clear()
        } else {
            searchQuery = query
            filteredLanguages.clear()
            // Splitting on single spaces keeps an item if any word occurs in it, ignoring case,
            // e.g. "eng fr" keeps both "English" and "French". Consecutive spaces produce an empty
            // word, and every value contains the empty word.
            filteredLanguages.addAll(languages.filter { language ->
                query.split(" ").any { q -> language.value.contains(q, true) }
            })
        }

    }

    /**
     * Appends to the languages already held rather than replacing them, then reapplies any active
     * query so the filtered list includes the new items.
     */
    fun setLanguages(items: List<Item>) {
        languages.addAll(items)
        searchQuery?.let { filterByName(it) }
    }

    /**
     * Pairs an integer key with the text that is both shown and searched.
     */
    class Item(val key: Int, val value: String)
}
