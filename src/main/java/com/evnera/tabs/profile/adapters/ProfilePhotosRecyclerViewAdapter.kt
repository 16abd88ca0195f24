/*
 * Shows social photos as thumbnails and reports which one was tapped. The list passed in is kept
 * and grown in place by addPhoto. Each bind loads the low-resolution URL with Glide and stores the
 * model as the cell's tag. The adapter itself is the one click listener, and it reads that tag
 * back to pass the album id, photo id and high-resolution URL to the handler.
 */
package com.evnera.tabs.profile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnera.R
import com.evnera.onboarding.models.SocialPhotoModel
import com.evnera.tabs.profile.ProfileFacebookPhotosFragment

class ProfilePhotosRecyclerViewAdapter(private val context: Context, private val isMain: Boolean, private val images: ArrayList<SocialPhotoModel>, private val handler: ProfileFacebookPhotosFragment.OnClickHandler):
        RecyclerView.Adapter<ProfilePhotosRecyclerViewAdapter.ViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfilePhotosRecyclerViewAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.social_photo_cell, parent, false)
        val viewHolder = ViewHolder(view)
        // One listener instance serves every cell, so the tapped photo is known only through the
        // tag set in onBindViewHolder.
        viewHolder.container.setOnClickListener(this)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ProfilePhotosRecyclerViewAdapter.ViewHolder, position: Int) {
        val image = images[position]
        Glide.with(context).load(image.lowResolutionImageURL).into(holder.photo)
        holder.container.tag = image
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onClick(v: View) {
        val image = v.tag as SocialPhotoModel
        handler.handle(image.albumId, image.id, image.highImageURL)
    }

    inner class ViewHolder (var container: View): RecyclerView.ViewHolder(container) {
        var photo: ImageView = container.findViewById(R.id.socialPhotoImageView)
    }

    fun addPhoto(image: SocialPhotoModel) {
        images.add(image)
        // This appends to the same ArrayList the caller passed in and redraws every row.
        notifyDataSetChanged()
    }

    companion object {
        const val TAG = "PhotosRVAdapter"
    }
}
