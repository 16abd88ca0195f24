/*
 * Shows the users who were granted access to private photos, each row with a thumbnail, a name and
 * age, and a hide button that calls Api to remove that permission. setUsers fills the full list,
 * and filterByName stores a query and copies matching users into a second list; while a query is
 * set, getItemCount and onBindViewHolder both read from that second list. setCurrentUser must be
 * given a non-null id before any hide button is tapped, because the removal call passes that id.
 * The lambda handed to the removal call passes the row's user to removeItem, while a tap elsewhere
 * on a row goes to onUserClicked.
 */
package com.evnera.tabs.profile.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.GivenPrivatePhotoPermissionsResponse
import com.evnera.helpers.LoggerLocal

private const val TAG = "PhotoRequestsAdapt"

class GivenPhotoPermitsAdapter(val onUserClicked: (GivenPrivatePhotoPermissionsResponse.Users) -> Unit) :
    RecyclerView.Adapter<GivenPhotoPermitsAdapter.ViewHolder>() {

    /**
     * Full list as last given to setUsers; filteredUsers holds the matches for searchQuery, and a
     * null searchQuery means no filter is active.
     */
    private var users = arrayListOf<GivenPrivatePhotoPermissionsResponse.Users>()
    private var filteredUsers = arrayListOf<GivenPrivatePhotoPermissionsResponse.Users>()
    private var searchQuery: String? = null
    /**
     * Starts at 0 and can be set to null through setCurrentUser.
     */
    private var currentUserId: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.given_photo_permits_cell, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // While a query is set, rows come from filteredUsers, which filterByName fills.
        return if (searchQuery == null) users.size else filteredUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the same list that getItemCount sized, so position is always in range of the
        // active list.
        val user = if (searchQuery == null) users[position] else filteredUsers[position]

        if (user.user.photo == null) {
            // With no photo, "female" gets the woman placeholder and any other value gets the man
            // placeholder; the spinner is hidden at once because this load has no listener.
            if (user.user.sex == "female") Glide.with(holder.userImageView).load(R.drawable.empty_photo_woman)
                .into(holder.userImageView) else Glide.with(holder.userImageView)
                .load(R.drawable.empty_photo_man).into(holder.userImageView)

            holder.holderProgress.visibility = View.GONE
        } else {
            // Any throw from building the URL or starting the load is only logged, so the name and
            // age below are still set for this row.
            try {
                val customUrl = getCustomUrl(user)

                Glide
                    .with(holder.userImageView)
                    .load(customUrl)
                    .listener(object : RequestListener<Drawable> {
                        // Both callbacks only hide the spinner; returning false leaves Glide to
                        // show the image or its failure handling itself.
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            holder.holderProgress.visibility = View.GONE
                            return false
                        }
                        override fun onResourceReady(
                            resource: Drawable?, model: Any?, target: Target<Drawable>?,
                            dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            holder.holderProgress.visibility = View.GONE
                            return false
                        }}).into(holder.userImageView)
            } catch (e: Throwable) {
                LoggerLocal.e(TAG, e.toString())
            }
        }
        // The trailing ", " joins with the age view, so a 25-year-old shows as "name, 25".
        holder.userNameTextView.text = user.user.name + ", "
        holder.userAgeTextView.text = user.user.age.toString()

        holder.itemView.setOnClickListener {
            onUserClicked(user)
        }

        holder.buttonHide.setOnClickListener {
            // Passes the viewer's id and this row's user id; the !! throws if currentUserId is
            // null.
            Api.getInstance()
                .removePrivatePhotoPermissions(
                    currentUserId!!, user.user.id, { removeItem(user) })
        }
    }

    fun removeItem(user: GivenPrivatePhotoPermissionsResponse.Users) {
        // The row is found by its user, so a reply that comes after other rows went, or a second
        // reply for the same row, removes no other row.
        users.remove(user)
        // Also dropped from filteredUsers, so a filtered view loses the row without filtering
        // again.
        filteredUsers.remove(user)
        // A full refresh, since the row's position can differ between the two lists.
        notifyDataSetChanged()
    }

    // Builds the rotated, cropped 300x300 thumbnail URL for the user's photo
    private fun getCustomUrl(user: GivenPrivatePhotoPermissionsResponse.Users): String {
        // With angle 90, coords 10,20,310,320 and url a/b.jpg this yields
        // SERVER/r-90.w-300.h-300.c-10,20,310,320/_a1_/a/b.jpg.
        var newString = "${Api.SERVER}/"
        newString += "r-" + user.user.photo?.angle
        newString += ".w-300.h-300."
        newString += "c-" + user.user.photo?.coords?.x1 + "," + user.user.photo?.coords?.y1 + "," + user.user.photo?.coords?.x2 + "," + user.user.photo?.coords?.y2 + "/"
        newString += "_a1_/" + user.user.photo?.url
        return newString
    }

    /**
     * Replaces the contents in place and notifies nothing, and leaves filteredUsers untouched, so
     * the caller refreshes and filters again.
     */
    fun setUsers(users: List<GivenPrivatePhotoPermissionsResponse.Users>) {
        this.users.clear()
        this.users.addAll(users)
    }

    /**
     * Matches the whole query as a case-insensitive substring of the name, so "an" keeps any name
     * containing "An" or "an".
     */
    fun filterByName(query: String?) {
        filteredUsers.clear()
        searchQuery = query
        val results = arrayListOf<GivenPrivatePhotoPermissionsResponse.Users>()
        users.forEach {
            LoggerLocal.e("URL", "Letter changec + $searchQuery")
            if (it.user.name.contains(searchQuery.toString(), true)) {
                results.add(it)
            }
        }
        filteredUsers.addAll(results)
    }

    fun setCurrentUser(userId: Int?) {
        currentUserId = userId
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val userImageView: ImageView = itemView.findViewById(R.id.givenPermitsImageView)
        val userNameTextView: AppCompatTextView = itemView.findViewById(R.id.userNameTextView)
        val userAgeTextView: TextView = itemView.findViewById(R.id.userAgeTextView)
        val holderProgress: ProgressBar = itemView.findViewById(R.id.givenPermitsProgressBar)
        val buttonHide: Button = itemView.findViewById(R.id.givenPermitsHideButton)
    }
}
