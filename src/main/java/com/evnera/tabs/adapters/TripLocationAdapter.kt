/*
 * Lists key/value Items in location_cell rows, showing each value and passing the tapped Item to
 * onLocationClicked. setLocations adds items and filterByName builds a filtered copy. A non-null
 * searchQuery switches both the count and the binding to that copy, so the two must agree on which
 * list is in use.
 */
package com.evnera.tabs.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R

class TripLocationAdapter(val onLocationClicked: (Item) -> Unit) : RecyclerView.Adapter<TripLocationAdapter.ViewHolder>() {

    private var locations = ArrayList<Item>()
    private var filteredLocations = ArrayList<Item>()
    /**
     * Null means no filter is active; otherwise filteredLocations is the list on screen.
     */
    private var searchQuery: String? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val locationTextView: AppCompatTextView = itemView.findViewById(R.id.countryNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.location_cell, parent, false))
    }

    override fun getItemCount(): Int {
        return if (searchQuery == null) locations.size else filteredLocations.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var location = locations[position]
        // filteredLocations is a subset of locations, so a position valid for it is also in range
        // for the first read.
        if (searchQuery != null) location = filteredLocations[position]

        holder.locationTextView.text = location.value

        holder.itemView.setOnClickListener {
            onLocationClicked(location)
        }
    }

    // Keeps the items whose key or value contains any word of the query, ignoring case
    fun filterByName(query: String?) {
        // A null or blank query, such as "  ", turns filtering off and shows every item.
        if (query.isNullOrBlank()) {
            searchQuery = null
            filteredLocations.clear()
            return
        }
        searchQuery = query
        filteredLocations.clear()
        // The query is split on single spaces, so "new york" keeps an item whose key or value
        // contains "New" or "york".
        filteredLocations.addAll(locations.filter { item -> query.split(" ").any { needle -> item.key.contains(needle, true) || item.value.contains(needle, true) } })
    }
    class Item(val key: String, val value: String)
    fun setLocations(locations: List<Item>) {
        /**
         * Items are appended, not replaced, and an active filter is run again so the new items are
         * matched against it.
         */
        this.locations.addAll(locations)
        searchQuery?.let { filterByName(it) }
    }
}
