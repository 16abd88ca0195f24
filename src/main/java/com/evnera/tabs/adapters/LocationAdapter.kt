/*
 * Binds LocationPlace entries to location_cell rows, showing each place's description and passing
 * the tapped place to onLocationClicked. setLocations replaces the backing list, and the row count
 * and every binding read only that list.
 */
package com.evnera.tabs.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.api.responses.LocationPlace

class LocationAdapter(val onLocationClicked: (LocationPlace) -> Unit) : RecyclerView.Adapter<LocationAdapter.ViewHolder>() {

    /**
     * Every row position indexes this list, and setLocations refills it in place.
     */
    private var locations = ArrayList<LocationPlace>()
    private var filteredLocations = ArrayList<LocationPlace>()
    private var searchQuery: String? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countryNameTextView: AppCompatTextView = itemView.findViewById(R.id.countryNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.location_cell, parent, false))
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position must stay below locations.size, which is what getItemCount reports.
        val place = locations[position]

        holder.countryNameTextView.text = place.description.toString()

        // The listener captures this bind's place, so a recycled view reports the place it was
        // last bound to.
        holder.itemView.setOnClickListener {
            onLocationClicked(place)
        }
    }

    fun setLocations(places: List<LocationPlace>) {
        // Clearing first makes the call replace the contents rather than append to them.
        locations.clear()
        locations.addAll(places)
    }

    fun filterByName(query: String?) {
        filteredLocations.clear()
        searchQuery = query
    }
}
