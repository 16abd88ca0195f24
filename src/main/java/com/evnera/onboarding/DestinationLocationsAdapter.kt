/*
 * Shows location names as text rows, one row per entry in the order given.
 */
package com.evnera.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evnera.R

class DestinationLocationsAdapter: RecyclerView.Adapter<DestinationLocationsAdapter.ViewHolder>() {

  private val locations = arrayListOf<String>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView = LayoutInflater
      .from(parent.context)
      .inflate(R.layout.onboarding_location_cell, parent, false)

    return ViewHolder(itemView)
  }

  override fun getItemCount(): Int = locations.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.countryNameTextView.text = locations[position]
  }

  /**
   * Clearing first makes each call replace the contents rather than append, and duplicate names
   * are kept. Nothing is notified here, so the caller must refresh the adapter for rows to change.
   */
  fun setLocations(locations: List<String>) {
    this.locations.clear()
    this.locations.addAll(locations)
  }

  class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val countryNameTextView: AppCompatTextView =
      itemView.findViewById(R.id.onboardingDestinationTitleTextView)
  }

}
