/*
 * Adapter that shows each visitor as a circle-cropped avatar, loaded by Glide either from a server
 * path built from the photo's angle and crop box or from a placeholder chosen by sex. The visitor
 * list and the unread count are set together by setUsers and both read in onBindViewHolder, so
 * rings move only after the caller notifies. Taps pass the bound item to onUserClicked.
 */
package com.evnera.tabs.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.ProfileVisitorsResponse

/**
 * The strip of profile visitors above the conversations: one round avatar each, the first
 * unreadViews of them (the newest visits) ringed as new.
 */
class ViewsAdapter(val onUserClicked: (ProfileVisitorsResponse.Users) -> Unit) : RecyclerView.Adapter<ViewsAdapter.ViewHolder>() {

    private val users = arrayListOf<ProfileVisitorsResponse.Users>()
    private var unreadViews = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.views_cell, parent, false))

    override fun getItemCount() = users.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = users[position]
        val photo = item.user.photo
        val image: Any = when {
            // Worked example: angle 90 with coords 0,0,200,200 gives the segment
            // r-90.w-300.h-300.c-0,0,200,200, followed by /_a1_/ and the photo's url.
            photo != null -> "${Api.SERVER}/r-${photo.angle}.w-300.h-300.c-${photo.coords.x1},${photo.coords.y1},${photo.coords.x2},${photo.coords.y2}/_a1_/${photo.url}"
            // Without a photo, any sex other than "female", null included, falls back to the man
            // placeholder.
            item.user.sex == "female" -> R.drawable.empty_photo_woman
            else -> R.drawable.empty_photo_man
        }
        Glide.with(holder.viewUserImageView).load(image).apply(RequestOptions.circleCropTransform()).into(holder.viewUserImageView)
        // Resource 0 clears the ring, which recycled holders need: with unreadViews 2, positions 0
        // and 1 are ringed and a holder reused at position 5 loses its ring.
        holder.viewUserImageView.setBackgroundResource(if (position < unreadViews) R.drawable.circle_borders_views else 0)
        // Set on every bind so a recycled holder reports the item it shows now.
        holder.itemView.setOnClickListener { onUserClicked(item) }
    }

    /**
     * Replaces the visitors; the caller notifies the RecyclerView.
     */
    fun setUsers(users: List<ProfileVisitorsResponse.Users>, unreadViews: Int) {
        // Copying into the adapter's own list means later changes to the caller's list don't show
        // until the next setUsers.
        this.users.clear()
        this.users.addAll(users)
        this.unreadViews = unreadViews
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewUserImageView: AppCompatImageView = itemView.findViewById(R.id.viewUserImageView)
    }
}
