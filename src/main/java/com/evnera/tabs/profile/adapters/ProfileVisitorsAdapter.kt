/*
 * Lists visitors with a photo, name, age, online dot and relative visit time, and lets the list be
 * narrowed by name. setUsers fills the full list, and filterByName rebuilds a filtered copy from
 * it, so filtering sees only users set before it runs. Once a query is set, item count and binding
 * read the filtered list instead. Neither method notifies RecyclerView, so the caller starts the
 * redraw. Photos load from a URL built from the photo's stored angle and crop box, with drawable
 * placeholders when a user has no photo.
 */
package com.evnera.tabs.profile.adapters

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
import com.evnera.api.responses.ProfileVisitorsResponse
import com.evnera.helpers.LoggerLocal

private const val TAG = "ProfileVisitorsAdapter"

class ProfileVisitorsAdapter(val onUserClicked: (ProfileVisitorsResponse.Users) -> Unit) : RecyclerView.Adapter<ProfileVisitorsAdapter.ViewHolder>() {

    /**
     * A non-null value means a search is active, and even an empty string switches reads to
     * filteredUsers.
     */
    private var searchQuery: String? = null
    private var users = arrayListOf<ProfileVisitorsResponse.Users>()
    private var filteredUsers = arrayListOf<ProfileVisitorsResponse.Users>()
    val SECOND_MILLIS = 1000
    val MINUTE_MILLIS = 60 * SECOND_MILLIS
    val HOUR_MILLIS = 60 * MINUTE_MILLIS
    val DAY_MILLIS = 24 * HOUR_MILLIS
    val WEEK_MILLIS = 7 * DAY_MILLIS
    val YEAR_MILLIS: Long = 52L * 7 * 24 * 60 * 60 * 1000

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileVisitorsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_visitors_cell, parent, false)

        return ProfileVisitorsAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int = if (searchQuery == null) users.size else filteredUsers.size

    /**
     * Turns a timestamp into a short phrase. For example, a visit 3 hours ago gives a diff of
     * 10,800,000 ms, which is under 24 h, so 10,800,000 / 3,600,000 reads "3h ago". A diff of 60
     * minutes falls in the 50 to 90 minute band and reads "an hour ago". A diff of 10 days gives
     * 10 / 7 by integer division, which reads "1w ago".
     */
    fun convertLongToWords(date: Long): String {
        var diff: Long = 0
        var now: Long = 0
        var time: Long = 0

        // Values below 10^12 are taken as seconds and converted to milliseconds
        if (date < 1000000000000L) {
            time = date * 1000
        } else
            time = date

        now = System.currentTimeMillis()

        // Future times and zero or negative stamps give an empty string instead of a phrase.
        if (time > now || time <= 0)
            return ""
        else {
            diff = now - time
        }
        return when {
            diff < MINUTE_MILLIS -> "just now"
            diff < 2 * MINUTE_MILLIS -> "a minute ago"
            diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + " minutes ago"
            diff < 90 * MINUTE_MILLIS -> "an hour ago"
            diff < 24 * HOUR_MILLIS -> (diff / HOUR_MILLIS).toString() + "h ago"
            diff < 48 * HOUR_MILLIS -> "yesterday"
            diff < 7 * DAY_MILLIS -> (diff / DAY_MILLIS).toString() + "d ago"
            diff > 7 * DAY_MILLIS -> (diff / WEEK_MILLIS).toString() + "w ago"
            else -> ""
        }
    }

    override fun onBindViewHolder(holder: ProfileVisitorsAdapter.ViewHolder, position: Int) {
        // This must pick the same list that getItemCount counted, or positions would not line up.
        val item = if (searchQuery == null) users[position] else filteredUsers[position]

        // With no photo, a placeholder chosen by sex is loaded from resources and the spinner is
        // hidden at once, since no network load follows.
        if (item.user.photo == null) {
            if (item.user.sex == "female") {
                Glide.with(holder.userImageView).load(R.drawable.empty_photo_woman)
                        .into(holder.userImageView)
            } else {
                Glide.with(holder.userImageView).load(R.drawable.empty_photo_man)
                        .into(holder.userImageView)
            }
            holder.holderProgress.visibility = View.GONE
        } else {
            try {
                val url = getCustomUrl(item)

                Glide.with(holder.userImageView)
                        .load(url)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                holder.holderProgress.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                holder.holderProgress.visibility = View.GONE
                                return false
                            }
                        })
                        .into(holder.userImageView)
            } catch (e: Throwable) {
                LoggerLocal.e(TAG, "$e")
            }
        }

        // Set both ways: a recycled row keeps the dot of the user it showed before.
        holder.userActiveImageView.visibility = if (item.user.isOnline) View.VISIBLE else View.GONE
        holder.userNameTextView.text = item.user.name + ", " + item.user.age
        // When viewedAt is null, the template prints the word null before the bullet. A time
        // outside the handled range prints nothing there.
        holder.userVisitedTextView.text = "${item.viewedAt?.let { convertLongToWords(it) }} • ${item.viewCount}"

        // A new listener on each bind captures this row's item, so a recycled view reports the
        // user it shows now.
        holder.itemView.setOnClickListener { onUserClicked.invoke(item) }
    }

    /**
     * Joins the server base, the photo's angle, a fixed 300 by 300 size and the crop box
     * x1,y1,x2,y2 into path segments, followed by the photo's url. StringBuilder appends any null
     * part as the text null.
     */
    private fun getCustomUrl(item: ProfileVisitorsResponse.Users): String {
        val builder = StringBuilder()
        builder.append("${Api.SERVER}/")
                .append("r-")
                .append(item.user.photo?.angle)
                .append(".")
                .append("w-")
                .append("300")
                .append(".")
                .append("h-")
                .append("300")
                .append(".")
                .append("c-")
                .append(item.user.photo?.coords?.x1)
                .append(',')
                .append(item.user.photo?.coords?.y1)
                .append(',')
                .append(item.user.photo?.coords?.x2)
                .append(',')
                .append(item.user.photo?.coords?.y2)
                .append("/")
                .append("_a1_")
                .append("/")
                .append(item.user.photo?.url)

        return builder.toString()
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show here.
     * The filtered list is left as it was.
     */
    fun setUsers(users: List<ProfileVisitorsResponse.Users>) {
        this.users.clear()
        this.users.addAll(users)
    }

    /**
     * Matching is a case-insensitive substring test on each name, so an empty query keeps every
     * user. A null query ends filtering, because searchQuery becomes null and the full list is
     * read again.
     */
    fun filterByName(query: String?) {
        filteredUsers.clear()
        searchQuery = query

        var list = ArrayList<ProfileVisitorsResponse.Users>()
        for (visitor in users) {
            LoggerLocal.e("URL", "Letter changec + $searchQuery")
            if (visitor.user.name.contains(searchQuery.toString(), ignoreCase = true)) {
                list.add(visitor)
            }
        }
        filteredUsers.addAll(list)
    }

    /**
     * Looks up every row view once per inflated cell, so binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImageView: AppCompatImageView = itemView.findViewById(R.id.photoImageView)
        val userActiveImageView: AppCompatImageView = itemView.findViewById(R.id.activeImageView)
        val userNameTextView: AppCompatTextView = itemView.findViewById(R.id.userNameTextView)
        val userVisitedTextView: AppCompatTextView = itemView.findViewById(R.id.tripDateTextView)

        val holderProgress: ProgressBar = itemView.findViewById(R.id.profileVisitorsProgressBar)
    }
}
