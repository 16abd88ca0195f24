/*
 * Shows photo models as thumbnails loaded by Glide from their low-resolution URL, and a tap
 * forwards the photo's album id, photo id and high-resolution URL to the handler. The adapter is
 * registered as the click listener once per cell in onCreateViewHolder. It finds the tapped photo
 * through the view tag, which onBindViewHolder sets.
 */
package com.evnera.onboarding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evnera.R
import com.evnera.onboarding.FacebookPhotosFragment
import com.evnera.onboarding.models.SocialPhotoModel

class PhotosRecyclerViewAdapter(
    private val context: Context,
    private val isMain: Boolean,
    private val images: ArrayList<SocialPhotoModel>,
    private val handler: FacebookPhotosFragment.OnClickHandler
) : RecyclerView.Adapter<PhotosRecyclerViewAdapter.ViewHolder>(), View.OnClickListener {
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var container: View = v
        var photo: ImageView = v.findViewById(R.id.socialPhotoImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.social_photo_cell, parent, false)
        val vh = ViewHolder(view)
        vh.container.setOnClickListener(this)
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val photoModel = images[position]
        Glide.with(context).load(photoModel.lowResolutionImageURL).into(holder.photo)
        holder.container.tag = photoModel
    }

    override fun getItemCount(): Int = images.size
    /**
     * The tag is rewritten on every bind, so the cast reads the photo currently shown in the
     * recycled cell.
     */
    override fun onClick(v: View) {
        val photo = v.tag as SocialPhotoModel
        handler.handle(photo.albumId, photo.id, photo.highImageURL)
    }

    /**
     * Every added photo triggers a full refresh of all rows.
     */
    fun addPhoto(image: SocialPhotoModel) {
        images.add(image)
        notifyDataSetChanged()
    }

    companion object {
        const val TAG = "PhotosRVAdapter"
    }

}
