/*
 * Shows gallery users in a RecyclerView with an optional name filter. setUsers stores the full
 * list and reapplies the current query, and filterByName rebuilds the filtered list. Count and
 * binding then read whichever list searchQuery selects. Each bind fills the name, age and online
 * badge, loads a cropped thumbnail through Glide, and sends the tapped user to onUserClicked. No
 * method here notifies the RecyclerView of data changes.
 */
package com.evnera.tabs.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.GalleryResponse

class GalleryAdapter(val onUserClicked: (GalleryResponse.User) -> Unit) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {
    private var searchQuery: String? = null
    /**
     * Holds the users whose names match searchQuery; count and binding read this list only while
     * searchQuery is non-null.
     */
    private val filteredUsers = arrayListOf<GalleryResponse.User>()
    private val users = arrayListOf<GalleryResponse.User>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImageView: AppCompatImageView = itemView.findViewById(R.id.userPhotoImageView)
        val userActiveImageView: AppCompatImageView = itemView.findViewById(R.id.activeImageView)
        val userNameTextView: AppCompatTextView = itemView.findViewById(R.id.userNameTextView)
        val holderProgress: ProgressBar = itemView.findViewById(R.id.galleryProgressBar)
        val userAgeTextView: AppCompatTextView = itemView.findViewById(R.id.userAgeTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gallery_cell, parent, false)
        return ViewHolder(view)
    }

    /**
     * A null searchQuery means no filter is active; otherwise count and binding use the list
     * filterByName wrote.
     */
    override fun getItemCount(): Int {
        return if (searchQuery == null) users.size else filteredUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the same list choice as getItemCount, so position stays within the list whose size
        // was reported.
        val user = if (searchQuery == null) users[position] else filteredUsers[position]
        val customUrl = getCustomUrl(user)

        // set both ways, as a recycled cell may carry another user's badge
        holder.userActiveImageView.isVisible = user.isOnline
        holder.userNameTextView.text = "${user.name}, "
        holder.userAgeTextView.text = user.age.toString()


        // Every user goes through Glide, including one without a photo, whose URL then carries
        // "null" parts from getCustomUrl.
        Glide.with(holder.userImageView)
            .load(customUrl)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Either outcome hides the spinner, and returning false leaves Glide's default
                    // handling in place.
                    holder.holderProgress.isVisible = false
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    holder.holderProgress.isVisible = false
                    return false
                }
            })
            .into(holder.userImageView)

        // Captures the user bound at this moment, so a tap reports the row as it was filtered at
        // bind time.
        holder.itemView.setOnClickListener {
            onUserClicked(user)
        }
    }

    // Builds a 300x300 thumbnail URL from the photo's rotation angle and crop coordinates
    private fun getCustomUrl(user: GalleryResponse.User) : String {
        // Any null photo or coords field becomes the text "null" in the URL rather than throwing,
        // because Kotlin string templates and concatenation accept nullable values.
        return "${Api.SERVER}/r-" +
                user.photo?.angle + ".w-300.h-300.c-" +
                user.photo?.coords?.x1 + "," +
                user.photo?.coords?.y1 + "," +
                user.photo?.coords?.x2 + "," +
                user.photo?.coords?.y2 +
                "/_a1_/" + user.photo?.url
    }

    /**
     * Reapplying the stored query keeps filteredUsers in step with the new list; a null query
     * leaves count and binding on the full list.
     */
    fun setUsers(users: List<GalleryResponse.User>) {
        this.users.clear()
        this.users.addAll(users)
        filterByName(searchQuery)
    }

    /**
     * Matching ignores case, so the query "an" keeps both "Anna" and "Dan". A null query switches
     * the filter off, because count and binding then go back to users.
     */
    fun filterByName(query: String?) {
        filteredUsers.clear()
        // searchQuery is assigned before filtering because the filter lambda reads the field, not
        // the query parameter.
        searchQuery = query
        filteredUsers.addAll(users.filter { it.name.contains(searchQuery.toString(), true) })
    }
}
