/*
 * Shows a searchable list of users, each row with a photo thumbnail, name and age, and reports a
 * tapped row through onUserClicked. setUsers fills the master list, and filterByName builds a
 * filtered copy from it. Once a query has been set, getItemCount and onBindViewHolder both read
 * the filtered copy. A row with a photo gets a cropped thumbnail URL from getCustomUrl and loads
 * it through Glide, hiding its progress bar when the load ends either way. A row without a photo
 * gets a placeholder chosen by sex. setCurrentUser only stores an id.
 */
package com.evnera.tabs.profile.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

private const val TAG = "PhotoPermitsA"

class PhotoPermitsAdapter(val onUserClicked: ((user: GivenPrivatePhotoPermissionsResponse.Users) -> Unit))
    : RecyclerView.Adapter<PhotoPermitsAdapter.ViewHolder>() {

    /**
     * Null means no filter. Any non-null value switches the adapter to filteredUsers, and an empty
     * string matches every name.
     */
    private var searchQuery: String? = null
    /**
     * The adapter owns this master list, and setUsers replaces its contents in place instead of
     * swapping the reference.
     */
    private val users: ArrayList<GivenPrivatePhotoPermissionsResponse.Users> = ArrayList()
    private val filteredUsers: ArrayList<GivenPrivatePhotoPermissionsResponse.Users> = ArrayList()
    private var currentUserId: Int? = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImageView: ImageView = itemView.findViewById(R.id.photoPermitsImageView)
        val userNameTextView: AppCompatTextView = itemView.findViewById(R.id.userNameTextView)
        val userAgeTextView: TextView = itemView.findViewById(R.id.userAgeTextView)
        val holderProgress: ProgressBar = itemView.findViewById(R.id.photoPermitsProgressBar)
        val context: Context = itemView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val li: LayoutInflater = LayoutInflater.from(parent.context)
        val v: View = li.inflate(R.layout.photo_permits_cell, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // Rows are read by index from the same list in onBindViewHolder: filteredUsers while a
        // query is set, users otherwise.
        return if (searchQuery == null) users.size else filteredUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // position is valid only for the list getItemCount sized, so both must choose the list by
        // the same test on searchQuery.
        val user = if (searchQuery == null) users[position] else filteredUsers[position]
        // Any sex value other than exactly "female" gets the man drawable. The progress bar is
        // hidden at once because nothing is loading.
        if (user.user.photo == null) {
            //Load sex photo + hide progress
            if (user.user.sex == "female") {
                Glide.with(holder.userImageView)
                        .load(R.drawable.empty_photo_woman)
                        .into(holder.userImageView)
            } else {
                Glide.with(holder.userImageView)
                        .load(R.drawable.empty_photo_man)
                        .into(holder.userImageView)
            }
            holder.holderProgress.visibility = View.GONE
        } else {
            //Load custom + hide progress
            try {
                val customUrl = getCustomUrl(user)
                // Glide.with(view) ties the request to the view's lifecycle, and into() replaces
                // any earlier request on the same recycled ImageView.
                Glide.with(holder.userImageView).load(customUrl)
                        .listener(object : RequestListener<Drawable>{
                            // Both callbacks return false, so Glide still puts the result or error
                            // on the target itself; the listener only hides the progress bar.
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean): Boolean {
                                holder.holderProgress.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean): Boolean {
                                holder.holderProgress.visibility = View.GONE
                                return false
                            }

                        }).into(holder.userImageView)
            } catch (t: Throwable) {
                // A failure here is only logged, and the row still gets its text and click
                // handling below.
                LoggerLocal.e(TAG, t.toString())
            }
        }

        // The name carries the trailing comma so the separate age view reads after it, e.g. "Anna,
        // " then "25".
        holder.userNameTextView.text = user.user.name + ", "
        holder.userAgeTextView.text = user.user.age.toString()

        //Set on click listener
        holder.itemView.setOnClickListener {
            // The listener is set again on every bind, so a recycled row reports the user it
            // currently shows.
            onUserClicked(user)
        }
    }

    // Rotated, 300x300 cropped thumbnail of the user's photo
    private fun getCustomUrl(user: GivenPrivatePhotoPermissionsResponse.Users): String {
        // Example: angle 90, coords 10,20,310,320 and url "a.jpg" give
        // "<SERVER>/r-90.w-300.h-300.c-10,20,310,320/_a1_/a.jpg".
        return "${Api.SERVER}/r-" + user.user.photo?.angle + ".w-300.h-300.c-" +
                user.user.photo?.coords?.x1 + "," + user.user.photo?.coords?.y1 + "," +
                user.user.photo?.coords?.x2 + "," + user.user.photo?.coords?.y2 +
                "/_a1_/" + user.user.photo?.url
    }

    /**
     * This changes data only. Rows change on the adapter's next notify, and while a query is set
     * the copy from the last filterByName call is still shown.
     */
    fun setUsers(users: List<GivenPrivatePhotoPermissionsResponse.Users>) {
        this.users.clear()
        this.users.addAll(users)
    }

    /**
     * Matching is a case-insensitive substring test: query "an" keeps "Anna" and "Dan" but not
     * "Bob". The result is a snapshot of users taken at this call.
     */
    fun filterByName(query: String?) {
        filteredUsers.clear()

        //With filter
        searchQuery = query
        val resultList = ArrayList<GivenPrivatePhotoPermissionsResponse.Users>()
        for (user in users) {
            LoggerLocal.e("URL", "Letter changec + $searchQuery")
            if (user.user.name.contains(searchQuery.toString(), true)) {
                resultList.add(user)
            }
        }
        filteredUsers.addAll(resultList)
    }

    fun setCurrentUser(userId: Int?) {
        currentUserId = userId
    }

}
