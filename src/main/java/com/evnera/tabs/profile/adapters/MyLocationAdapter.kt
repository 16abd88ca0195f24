/*
 * Shows a list of locations in a RecyclerView, one location_cell row per entry, with each row
 * displaying the location's name and reporting a tap on the row through onLocationClicked.
 * setLocations fills the adapter's own list, which getItemCount and onBindViewHolder then read by
 * position.
 */
package com.evnera.tabs.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.tabs.profile.MyProfileFragment

class MyLocationAdapter(
    val onLocationClicked: (MyProfileFragment.Location) -> Unit
) :
    RecyclerView.Adapter<MyLocationAdapter.ViewHolder>() {
    private var searchQuery: String? = null
    /**
     * Backing list for item count and binding, owned by the adapter and refilled in place by
     * setLocations.
     */
    private var locations: ArrayList<MyProfileFragment.Location> = arrayListOf()
    private var filteredLocations: ArrayList<MyProfileFragment.Location> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.location_cell, parent, false)
        return ViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val location = locations[position]
        holder.countryNameTextView.text = location.name.toString()

        // The listener captures the location bound at this moment, so a recycled row reports its
        // current entry, not an earlier one.
        holder.itemView.setOnClickListener {
            onLocationClicked(location)
        }
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; no
     * change notification is sent from here.
     */
    fun setLocations(locations: List<MyProfileFragment.Location>) {
        this.locations.clear()
        this.locations.addAll(locations)
    }

    fun filterByName(query: String?) {
        filteredLocations.clear()
        searchQuery = query
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val countryNameTextView: AppCompatTextView =
            itemView.findViewById(R.id.countryNameTextView)
    }

}
