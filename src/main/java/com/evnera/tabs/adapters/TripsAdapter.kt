/*
 * Shows trip entries, each a user with a date range, in trip_cell rows. A row shows name and age,
 * an online badge, a favorite icon, a photo and a short "Mon dd - Mon dd" range. The photo comes
 * from a cropped server URL or a placeholder picked by sex, and the spinner is hidden once loading
 * ends. setUsers replaces the list, and filterByName builds a name-filtered copy; setting
 * searchQuery switches the count and binding to that copy. Tapping a row hands its user to
 * onUserClicked.
 */
package com.evnera.tabs.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.TripsResponse
import com.evnera.helpers.LoggerLocal
import java.text.DateFormatSymbols

private const val TAG = "TripsAdapter"

class TripsAdapter(val onUserClicked: (user: GalleryResponse.User) -> Unit) : RecyclerView.Adapter<TripsAdapter.ViewHolder>() {

    /**
     * The full list, replaced by setUsers and scanned by filterByName.
     */
    private var users = ArrayList<TripsResponse.Users>()
    /**
     * Rebuilt on each filterByName call and read only while searchQuery is non-null.
     */
    private var filteredUsers = ArrayList<TripsResponse.Users>()
    private var searchQuery: String? = null
    private var dates = ArrayList<TripsResponse.Date>()


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImageView: AppCompatImageView = itemView.findViewById(R.id.userPhotoImageView)
        val userActiveImageView: AppCompatImageView = itemView.findViewById(R.id.activeImageView)
        val userNameTextView: AppCompatTextView = itemView.findViewById(R.id.userNameTextView)
        val userTripDateTextView: AppCompatTextView = itemView.findViewById(R.id.tripDateTextView)
        val userFavoriteImageView: AppCompatImageView = itemView.findViewById(R.id.favoriteImageView)
        val holderProgress: ProgressBar = itemView.findViewById(R.id.tripsProgressBar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trip_cell, parent, false))
    }

    /**
     * A null searchQuery means no filter is active; otherwise count and binding use the list
     * filterByName wrote.
     */
    override fun getItemCount(): Int {
        return if (searchQuery == null) users.size else filteredUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Picks the list by the same rule as getItemCount, so position is in range for it.
        val shown = if (searchQuery == null) users else filteredUsers
        val user = shown[position].user
        val date = shown[position].date

        // An empty string means no photo angle, which leads to the placeholder branch below.
        val customUrl = getCustomUrl(user)

        // set both ways, as a recycled cell may carry another user's badge
        holder.userActiveImageView.visibility = if (user.isOnline) View.VISIBLE else View.GONE

        holder.userNameTextView.text = "${user.name}, ${user.age}"

        if (customUrl != "") {
            Glide
                .with(holder.userImageView)
                .load(customUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.holderProgress.visibility = View.GONE
                        // Returning false lets Glide go on and update the target as usual; the
                        // listener only hides the spinner.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Same as the failure path: hide the spinner and let Glide set the
                        // drawable.
                        holder.holderProgress.visibility = View.GONE
                        return false
                    }
                })
                .into(holder.userImageView)
        } else {
            // Any sex value other than "male" gets the woman placeholder.
            if (user.sex == "male") {
                Glide
                    .with(holder.userImageView)
                    .load(R.drawable.empty_photo_man)
                    .into(holder.userImageView)
                // The spinner is hidden right after the placeholder load starts, without waiting
                // for a callback.
                holder.holderProgress.visibility = View.GONE
            } else {
                Glide
                    .with(holder.userImageView)
                    .load(R.drawable.empty_photo_woman)
                    .into(holder.userImageView)
                holder.holderProgress.visibility = View.GONE
            }
        }



        holder.userFavoriteImageView?.visibility = if (user.isFavorited) View.VISIBLE else View.GONE

        // Dates are read as yyyy-MM-dd; the length check keeps the substring ranges in bounds, and
        // "0000-00-00" counts as no date, which shows none (a recycled cell kept another trip's).
        if (date.from.length > 9 && date.to.length > 9 && date.from != "0000-00-00" && date.to != "0000-00-00") {
            // Characters 5–6 hold the month as a number; toInt throws if they are not digits.
            val dateFrom = date.from.subSequence(5, 7).toString().toInt()
            val dateTo = date.to.subSequence(5, 7).toString().toInt()

            // Full month names are cut to three letters, and characters 8–9 give the day, joined
            // as "Mon dd - Mon dd".
            val datesText = getMonth(dateFrom).take(3).toString() + " " + date.from.subSequence(8,10) + " - " + getMonth(dateTo).take(3).toString() + " " + date.to.subSequence(8,10)

            holder.userTripDateTextView.text = datesText
        } else holder.userTripDateTextView.text = ""

        holder.itemView.setOnClickListener {
            onUserClicked(user)
        }
    }

    private fun getMonth(month: Int): String {
        // Month 1 maps to index 0; a month of 0 or below gives a negative index and throws. Names
        // come from the default locale.
        return DateFormatSymbols().months[month - 1]
    }
    // Builds a rotated and cropped 800x800 photo URL, or "" when the user has no photo angle
    private fun getCustomUrl(user: GalleryResponse.User?): String {
        // True only when user, photo and angle are all present.
        if (user?.photo?.angle?.toInt() != null) {
            // With angle 90 and coords 0,0,400,400 this yields
            // SERVER/r-90.w-800.h-800.c-0,0,400,400/_a1_/ followed by the photo url.
            return "${Api.SERVER}/" +
                    "r-${user.photo.angle}." +
                    "w-800.h-800." +
                    "c-${user.photo.coords.x1},${user.photo.coords.y1},${user.photo.coords.x2},${user.photo.coords.y2}" +
                    "/_a1_/" +
                    user.photo.url
        }
        return ""
    }

    fun setUsers(users: List<TripsResponse.Users>) {
        // Clear then addAll replaces the contents. filteredUsers is not rebuilt here, so an active
        // filter keeps its old list until filterByName runs again.
        this.users.clear()
        this.users.addAll(users)
    }

    /**
     * Keeps users whose name contains the query as a substring, ignoring case, so "an" keeps
     * "Anna". A null query sets searchQuery to null and turns filtering off; an empty query
     * matches every name.
     */
    fun filterByName(query: String?) {
        filteredUsers.clear()
        searchQuery = query
        users.forEach {
            LoggerLocal.e("URL", "Letter changec + $searchQuery")
            if (it.user.name.contains(searchQuery.toString(), true)) {
                filteredUsers.add(it)
            }
        }
    }
}
