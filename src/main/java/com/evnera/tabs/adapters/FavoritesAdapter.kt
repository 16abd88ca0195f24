/*
 * Shows favorite users in a RecyclerView, binding each row's name, age and picture, and passing
 * the row's user to onUserClicked when the row is tapped. setUsers replaces the held list, and
 * removeUser drops one entry; removeUser is the only method here that refreshes the view. Each
 * bind chooses between a bundled placeholder and a remote thumbnail. A user without a photo gets a
 * woman or man image chosen by sex and isHidden. A user with a photo gets the URL built by
 * getCustomUrl, loaded through Glide, whose listener hides the row's progress bar once loading
 * ends.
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
import com.evnera.api.responses.FavoritesResponse
import com.evnera.api.responses.GalleryResponse
import com.evnera.helpers.LoggerLocal

private const val TAG = "FavoritesAdapter"

/**
 * Each row wraps a FavoritesResponse.Users entry, but the click callback receives only its inner
 * GalleryResponse.User.
 */
class FavoritesAdapter(val onUserClicked: (GalleryResponse.User) -> Unit) : RecyclerView.Adapter<FavoritesAdapter.ViewHolder>() {
    private var searchQuery: String? = null
    private var users = arrayListOf<FavoritesResponse.Users>()
    private var filteredUsers = arrayListOf<FavoritesResponse.Users>()

    /**
     * Looks up the cell's child views once per inflated cell, so later binds of a recycled cell
     * reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImageView: AppCompatImageView = itemView.findViewById(R.id.userPhotoImageView)
        val userActiveImageView: AppCompatImageView = itemView.findViewById(R.id.activeImageView)
        val userNameTextView: AppCompatTextView = itemView.findViewById(R.id.userNameTextView)
        val holderProgress: ProgressBar = itemView.findViewById(R.id.favoritesProgressBar)
        val userAgeTextView: AppCompatTextView = itemView.findViewById(R.id.userAgeTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_cell, parent, false)
        return ViewHolder(view)
    }

    /**
     * Counts the whole held list; no filter affects the count.
     */
    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getCustomUrl runs before the photo check, so it still builds a string for a user with no
        // photo, and that string then goes unused.
        val user = users[position].user
        val customUrl = getCustomUrl(user)
        // The trailing comma and space join the name to the age in the separate text view, e.g.
        // "Anna, " followed by "27".
        holder.userNameTextView.text = "${user.name}, "
        holder.userAgeTextView.text = user.age.toString()
        if (user.photo == null) {
            // Any sex value other than "female", including an unexpected one, falls through to the
            // man placeholders.
            when {
                user.sex == "female" -> {
                    // isHidden picks the hidden-photo placeholder over the empty-photo one. Both
                    // are bundled resources, so the progress bar is hidden straight away rather
                    // than in a listener.
                    if (!user.isHidden) {
                        Glide.with(holder.userImageView)
                                .load(R.drawable.empty_photo_woman)
                                .into(holder.userImageView)
                        holder.holderProgress.isVisible = false
                    }
                    else {
                        Glide.with(holder.userImageView)
                                .load(R.drawable.hidden_photo_woman)
                                .into(holder.userImageView)
                        holder.holderProgress.isVisible = false
                    }
                }
                else -> {
                    if (!user.isHidden) {
                        Glide.with(holder.userImageView)
                                .load(R.drawable.empty_photo_man)
                                .into(holder.userImageView)
                        holder.holderProgress.isVisible = false
                    }
                    else {
                        Glide.with(holder.userImageView)
                                .load(R.drawable.hidden_photo_man)
                                .into(holder.userImageView)
                        holder.holderProgress.isVisible = false
                    }
                }
            }
        }
        else {
            // Only exceptions thrown while starting the request are caught and logged here; errors
            // during the load itself arrive in onLoadFailed instead.
            try {
                Glide.with(holder.userImageView)
                        .load(customUrl)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                            ): Boolean {
                                // Hides the spinner on failure too, so a broken URL does not leave
                                // the row showing progress forever.
                                holder.holderProgress.isVisible = false
                                // Returning false leaves Glide to continue its default failure
                                // handling instead of treating the event as consumed.
                                return false
                            }

                            override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves Glide to place the loaded drawable into
                                // the image view itself.
                                holder.holderProgress.isVisible = false
                                return false
                            }
                        })
                        .into(holder.userImageView)
            }
            catch (t: Throwable) {
                LoggerLocal.e("FAVORITESADAPTER", t.toString())
            }
        }

        // Setting the listener on every bind replaces the one a recycled cell still held for its
        // earlier user.
        holder.itemView.setOnClickListener {
            onUserClicked(user)
        }
    }

    // Builds a 300x300 thumbnail URL from the photo's rotation angle and crop coordinates
    private fun getCustomUrl(user: GalleryResponse.User) : String {
        // The null-safe parts still concatenate, so a missing photo or missing coords yields
        // "null" pieces in the URL, as in "r-null.w-300.h-300.c-null,null,null,null", rather than
        // an exception.
        var customUrl = String()
        try {
            customUrl = "${Api.SERVER}/r-" +
                    user.photo?.angle + ".w-300.h-300.c-" +
                    user.photo?.coords?.x1 + "," +
                    user.photo?.coords?.y1 + "," +
                    user.photo?.coords?.x2 + "," +
                    user.photo?.coords?.y2 +
                    "/_a1_/" + user.photo?.url
        }
        catch (e: Exception) {
            // When building fails, customUrl keeps its initial value and that value is returned.
            LoggerLocal.e("FavoritesAdaptException", "$e")
        }
        return customUrl
    }

    /**
     * Copies the given entries into the held list and drops the earlier ones; no change
     * notification is sent here.
     */
    fun setUsers(users: List<FavoritesResponse.Users>) {
        this.users.clear()
        this.users.addAll(users)
    }

    /**
     * Removes only the first entry whose user id matches; an unknown id returns without touching
     * the list or the view.
     */
    fun removeUser(userId: Int) {
        val res = users.firstOrNull { it.user.id == userId } ?: return
        this.users.remove(res)
        // A full-data notification redraws every row, not only the position that was removed.
        this.notifyDataSetChanged()
    }
}
