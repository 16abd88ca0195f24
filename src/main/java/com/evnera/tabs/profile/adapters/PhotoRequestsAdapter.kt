/*
 * Lists incoming photo requests as rows with a thumbnail, name, age and Accept and Deny buttons,
 * and reports a tapped row through onUserClicked. setUsers fills the master list and filterByName
 * builds a filtered copy, which getItemCount and onBindViewHolder read once a query is set. A row
 * with a photo loads a cropped thumbnail URL through Glide, and a row without one gets a
 * placeholder chosen by sex. Each button sends an "allow" or "deny" answer through Api, using the
 * id stored by setCurrentUser and the row's user id. On success, removeItem drops that user from
 * both lists and redraws.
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
import com.evnera.api.requests.PhotoRequestsResponseRequest
import com.evnera.api.responses.PhotoRequestsResponse
import com.evnera.helpers.LoggerLocal

private const val TAG = "PhotoRequestsAdapt"

class PhotoRequestsAdapter(val onUserClicked: ((user: PhotoRequestsResponse.Users) -> Unit))
    : RecyclerView.Adapter<PhotoRequestsAdapter.ViewHolder>() {

    /**
     * Null shows users and non-null shows filteredUsers. removeItem updates both lists, so either
     * view loses the answered row.
     */
    private var searchQuery: String? = null
    private val users: ArrayList<PhotoRequestsResponse.Users> = ArrayList()
    private val filteredUsers: ArrayList<PhotoRequestsResponse.Users> = ArrayList()
    /**
     * The initial 0 passes the !! check in the button listeners. Only a null passed to
     * setCurrentUser makes a tap throw.
     */
    private var currentUserId: Int? = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImageView: ImageView = itemView.findViewById(R.id.photoRequestImageView)
        val userNameTextView: AppCompatTextView = itemView.findViewById(R.id.userNameTextView)
        val userAgeTextView: TextView = itemView.findViewById(R.id.userAgeTextView)
        val holderProgress: ProgressBar = itemView.findViewById(R.id.photoRequestsProgressBar)
        /**
         * The buttons take their own clicks, so tapping one answers the request without calling
         * onUserClicked.
         */
        val buttonAccept: Button = itemView.findViewById(R.id.photoRequestsAccept)
        val buttonDeny: Button = itemView.findViewById(R.id.photoRequestsDeny)
        val context: Context = itemView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val li: LayoutInflater = LayoutInflater.from(parent.context)
        val v: View = li.inflate(R.layout.photo_requests_cell, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return if (searchQuery == null) users.size else filteredUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // getItemCount decides by the same searchQuery test, so position always falls inside the
        // list chosen here.
        val user = if (searchQuery == null) users[position] else filteredUsers[position]
        // Any sex other than exactly "female" gets the man drawable, and the progress bar is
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
                // into() replaces any earlier request on this recycled ImageView, so a late load
                // for a previous row does not land here.
                Glide.with(holder.userImageView).load(customUrl)
                        .listener(object : RequestListener<Drawable>{
                            // Returning false from both callbacks lets Glide still set the
                            // drawable or error on the target; the listener only hides the
                            // progress bar.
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
                // A failure is only logged; the row still gets its text and listeners below.
                LoggerLocal.e(TAG, t.toString())
            }
        }

        // The trailing comma lets the age view read after the name, e.g. "Anna, " then "25".
        holder.userNameTextView.text = user.user.name + ", "
        holder.userAgeTextView.text = user.user.age.toString()

        //Set on click listener
        holder.itemView.setOnClickListener {
            onUserClicked(user)
        }
        // setCurrentUser must have been given a non-null id before either button is tapped,
        // otherwise the !! throws. The user bound here is the row removed when the call succeeds.
        holder.buttonAccept.setOnClickListener {
            // Each listener captures the user bound here, so the request and the later removal
            // target that object even after the holder is rebound.
            createRequestResponse(currentUserId!!, user.user.id, "allow", user)
        }
        holder.buttonDeny.setOnClickListener {
            createRequestResponse(currentUserId!!, user.user.id, "deny", user)
        }
    }

    /**
     * The action string, "allow" or "deny", is the only field of the request body. user is the
     * row to remove.
     */
    private fun createRequestResponse(currentUserId: Int, userId: Int, action: String, user: PhotoRequestsResponse.Users) {

        // The responder id and the requester id travel as separate call arguments, not in this
        // body.
        val body = PhotoRequestsResponseRequest(
                action
        )

        // The item is removed only when the request succeeds; a failed answer keeps its row
        Api.getInstance()
                .photoRequestsResponse(currentUserId, userId, body, {
                    removeItem(user)
                }, {
                    // On failure the row and its buttons stay as they were, so the same answer can
                    // be sent again.
                    LoggerLocal.d(TAG, it.message.toString())
                })
    }

    fun removeItem(user: PhotoRequestsResponse.Users) {
        // A user no longer listed removes nothing, but the list is still refreshed.
        this.users.remove(user)
        this.filteredUsers.remove(user)
        // Everything is redrawn because the removed user's position can differ between users and
        // filteredUsers.
        notifyDataSetChanged()
    }

    // Rotated, 300x300 cropped thumbnail of the user's photo
    private fun getCustomUrl(user: PhotoRequestsResponse.Users): String {
        // Example: angle 0, coords 0,0,300,300 and url "p.jpg" give
        // "<SERVER>/r-0.w-300.h-300.c-0,0,300,300/_a1_/p.jpg".
        return "${Api.SERVER}/r-" + user.user.photo?.angle + ".w-300.h-300.c-" +
                user.user.photo?.coords?.x1 + "," + user.user.photo?.coords?.y1 + "," +
                user.user.photo?.coords?.x2 + "," + user.user.photo?.coords?.y2 +
                "/_a1_/" + user.user.photo?.url
    }

    /**
     * This changes data only. While a query is set, the rows still come from the filtered copy of
     * the last filterByName call.
     */
    fun setUsers(users: List<PhotoRequestsResponse.Users>) {
        this.users.clear()
        this.users.addAll(users)
    }

    /**
     * Matching is a case-insensitive substring test: query "an" keeps "Anna" and "Dan" but not
     * "Bob". The copy is taken from users at this call.
     */
    fun filterByName(query: String?) {
        filteredUsers.clear()

        //With filter
        searchQuery = query
        val resultList = ArrayList<PhotoRequestsResponse.Users>()
        for (user in users) {
            LoggerLocal.e("URL", "Letter changec + $searchQuery")
            if (user.user.name.contains(searchQuery.toString(), true)) {
                resultList.add(user)
            }
        }
        filteredUsers.addAll(resultList)
    }

    /**
     * The value is read when a button is tapped, not at bind time, so rows already on screen use
     * the newest id.
     */
    fun setCurrentUser(userId: Int?) {
        currentUserId = userId
    }


}
