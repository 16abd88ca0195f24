/*
 * Lists nationalities as location_cell rows with name search and reports a tap on a row through
 * onNationalityClicked. searchQuery selects the source: when null, count and binding use the full
 * list, otherwise they use filteredNationalities. filterByName rebuilds that filtered list, and
 * setNationalities reapplies any active query so the filtered list tracks new data.
 */
package com.evnera.tabs.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.api.responses.Nationalities

class NationalitiesAdapter(
    val onNationalityClicked: (Nationalities) -> Unit
) :
    RecyclerView.Adapter<NationalitiesAdapter.ViewHolder>() {
    /**
     * Null means no filter; a non-null value always comes from a non-blank query.
     */
    private var searchQuery: String? = null
    private var nationalities: ArrayList<Nationalities> = arrayListOf()
    private var filteredNationalities: ArrayList<Nationalities> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.location_cell, parent, false)
        return ViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return if (searchQuery == null) {
            nationalities.size
        } else {
            filteredNationalities.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The filtered list is a subset of the full one, so a position valid for it is also valid
        // here before being replaced.
        var nationality = nationalities[position]
        if (searchQuery != null) {
            nationality = filteredNationalities[position]
        }
        holder.countryNameTextView.text = nationality.name.toString()

        holder.itemView.setOnClickListener {
            onNationalityClicked(nationality)
        }
    }

    fun setNationalities(nationalities: List<Nationalities>) {
        this.nationalities.clear()
        this.nationalities.addAll(nationalities)
        searchQuery?.let {
            filterByName(it)
        }
    }

    fun filterByName(query: String?) {
        if (query.isNullOrBlank()) {
            searchQuery = null
            filteredNationalities.clear()
        } else {
            // A name is kept if it contains any space-separated word, ignoring case: "new ze"
            // keeps names containing "new" or "ze". Leading, trailing or doubled spaces yield an
            // empty word, which every name contains, so such a query keeps the whole list.
            searchQuery = query.toString()
            filteredNationalities.clear()
            // Keep entries whose name contains any word of the query
            filteredNationalities.addAll(nationalities.filter { nationality ->
                query.split(" ").any {
                    nationality.name.contains(it, ignoreCase = true)
                }
            })
        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val countryNameTextView: AppCompatTextView =
            itemView.findViewById(R.id.countryNameTextView)
    }

}
