/*
 * Shows a list of WantsVisit entries as text rows in a RecyclerView. onCreateViewHolder inflates
 * one wants_to_visit_cell per row into a ViewHolder that looks up its text view once, and
 * onBindViewHolder writes each entry's name into that view.
 */
package com.evnera.tabs.userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.api.responses.WantsVisit

class UserWantsToVisitAdapter(private var places: List<WantsVisit>) : RecyclerView.Adapter<UserWantsToVisitAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listItem= inflater.inflate(R.layout.wants_to_visit_cell, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return places.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val wantToVisitTextView: AppCompatTextView = itemView.findViewById(R.id.wantToVisitTextView) as AppCompatTextView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = places[position]
         // Only a non-null name is written; with a null name the text view keeps whatever text it
         // already had.
         item.name?.let{
             holder.wantToVisitTextView.text = item.name
        }
    }
}
