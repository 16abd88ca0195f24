/*
 * Binds each trip to a trips_cell row, showing "location name, country" and a date range such as
 * "Mar 05 - Apr 12". The country name comes from a Locale built only from the trip's country code.
 * The dates are cut from fixed positions of "yyyy-MM-dd" strings, and getMonth turns the month
 * number into a month name in the default locale, of which the first three letters are kept.
 */
package com.evnera.tabs.userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evnera.R
import com.evnera.api.responses.Trips
import java.text.DateFormatSymbols
import java.util.Locale

class UserTripsAdapter(private var trips: List<Trips>) : RecyclerView.Adapter<UserTripsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.trips_cell, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return trips.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trip = trips[position]
        // A Locale with an empty language and only a country gives that country's name in the
        // default locale through displayCountry, for example "FR" gives "France" in an English
        // locale. The empty fallback is never displayed, because a null location clears the text
        // below.
        val locale = Locale("", trip.location?.countryCode ?: "")

        if (trip.location != null)  {
            holder.tripLocationTextView.text = "${trip.location.name}, ${locale.displayCountry}"
        } else {
            holder.tripLocationTextView.text = ""
        }
        // Dates are read as "yyyy-MM-dd". "0000-00-00" means the date is unset, and then the date
        // text is cleared.
        if (trip.date != null && trip.date.from != "0000-00-00" && trip.date.to != "0000-00-00")  {
            // Characters 5 and 6 hold the month and 8 and 9 the day, kept with any leading zero. A
            // from value with month 03 and day 05 and a to value with month 04 and day 12 produce
            // "Mar 05 - Apr 12".
            val fromMonthNumber = trip.date.from.subSequence(5,7).toString().toInt()
            val toMonthNumber = trip.date.to.subSequence(5,7).toString().toInt()
            holder.tripDateTextView.text = "${getMonth(fromMonthNumber).take(3)} ${trip.date.from.subSequence(8,10)} - ${getMonth(toMonthNumber).take(3)} ${trip.date.to.subSequence(8,10)}"
        } else {
            holder.tripDateTextView.text = ""
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tripLocationTextView: AppCompatTextView = itemView.findViewById(R.id.tripLocationTextView)
        val tripDateTextView: AppCompatTextView = itemView.findViewById(R.id.tripDateTextView)
    }

    /**
     * Month numbers 1 to 12 map to the zero-based months array of the default locale, so 3 reads
     * index 2.
     */
    private fun getMonth(month: Int): String {
        return DateFormatSymbols().months[month - 1]
    }
}
