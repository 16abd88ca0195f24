/*
 * Shows the places a user wants to visit, one text row each, and passes the tapped place to the
 * callback. The list given at construction is copied into the adapter's own list through
 * setWantsToVisit, which later calls reuse to swap the contents. That method sends no change
 * notification, so callers refresh the view themselves.
 */
package com.evnera.tabs.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.api.responses.WantsVisit

class WantsToVisitAdapter(places: List<WantsVisit>, val onWantsToVisitClicked: (WantsVisit) -> Unit) : RecyclerView.Adapter<WantsToVisitAdapter.ViewHolder>() {

    private var wantsToVisit: ArrayList<WantsVisit> = arrayListOf()
    init {
        setWantsToVisit(places)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.my_wants_to_visit_cell, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = wantsToVisit.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = wantsToVisit[position]
        // A null name clears the text, so a recycled row keeps no earlier name.
        if (item.name != null) {
            holder.wantToVisitTextView.text = item.name
        } else {
            holder.wantToVisitTextView.text = ""
        }

        // The lambda captures this row's item, so it is set again on every bind to follow
        // recycling.
        holder.itemView.setOnClickListener { onWantsToVisitClicked.invoke(item) }
    }

    fun setWantsToVisit(places: List<WantsVisit>) {
        wantsToVisit.clear()
        wantsToVisit.addAll(places)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wantToVisitTextView: AppCompatTextView = itemView.findViewById(R.id.wantToVisitTextView)
    }
}
