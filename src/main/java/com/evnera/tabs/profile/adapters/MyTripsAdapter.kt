package com.evnera.tabs.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.api.responses.Trips
import java.text.DateFormatSymbols

class MyTripsAdapter(
    val onTripClicked: (Trips) -> Unit,
    private var trips: List<Trips>
) :
    RecyclerView.Adapter<MyTripsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.my_trips_cell, parent, false)
        return ViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return trips.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trip = trips[position]
        // When location or date is null, the text is cleared, so a recycled cell keeps no previous
        // value.
        if (trip.location != null) {
            holder.tripLocationTextView.text = trip.location.name
        } else {
            holder.tripLocationTextView.text = ""
        }
        // "0000-00-00" is a trip without dates (as in UserTripsAdapter): month 0 has no name.
        if (trip.date != null && trip.date.from != "0000-00-00" && trip.date.to != "0000-00-00") {
            // Expects from and to formatted as yyyy-MM-dd. Characters 5–6 are the month and 8–9
            // the day; a shorter string throws.
            val calendarFrom = trip.date.from.subSequence(5, 7).toString().toInt()
            val calendarTo = trip.date.to.subSequence(5, 7).toString().toInt()
            // Month 3 with day "07" becomes the first three letters (or fewer) of the month name, giving for
            // example "Mar 07 - Apr 12".
            holder.tripDateTextView.text = getMonth(calendarFrom).take(3)
                .toString() + " " + trip.date.from.subSequence(
                8,
                10
            ).toString() + " - " + getMonth(calendarTo).take(3)
                .toString() + " " + trip.date.to.subSequence(8, 10).toString()

        } else {
            holder.tripDateTextView.text = ""
        }

        holder.itemView.setOnClickListener {
            onTripClicked(trip)
        }
    }

    private fun getMonth(position: Int): String {
       // DateFormatSymbols months are zero-based and use the default locale, so month 1 maps to
       // index 0.
       return DateFormatSymbols().months[position - 1]
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tripLocationTextView: AppCompatTextView = itemView.findViewById(R.id.tripLocationTextView)
        val tripDateTextView: AppCompatTextView =
            itemView.findViewById(R.id.tripDateTextView)
    }

}
