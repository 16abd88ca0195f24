/*
 * Shows album models in a RecyclerView: each cell gets the album name, the photo count and a cover
 * image loaded by Glide, and a tap passes the album id to onAlbumClick. addAlbums appends to the
 * backing list but does not notify the adapter, so callers must call a notify method afterwards
 * for the new rows to appear.
 */
package com.evnera.onboarding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evnera.R
import com.evnera.onboarding.models.SocialAlbumModel

class AlbumsRecycleViewAdapter(
    val onAlbumClick: (albumID: Long) -> Unit,
    private val context: Context,
    private val isMain: Boolean,
    private val albums: ArrayList<SocialAlbumModel>
) : RecyclerView.Adapter<AlbumsRecycleViewAdapter.ViewHolder>() {
    inner class ViewHolder(var container: View) : RecyclerView.ViewHolder(container) {
        var photo: ImageView = container.findViewById(R.id.albumPhotoImageView)
        var title: TextView = container.findViewById(R.id.albumTitleTextView)
        var photosCount: TextView = container.findViewById(R.id.photosCountTextView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.social_album_cell, parent, false)
        return ViewHolder(view)
    }

    /**
     * The click listener is set again on every bind and replaces the previous one, so a recycled
     * cell reports the album it currently shows. Albums with a null id ignore taps.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = albums[position]
        holder.title.text = model.name
        holder.photosCount.text = model.photoCount
        Glide.with(context).load(model.imageURL).into(holder.photo)
        holder.container.tag = model
       holder.itemView.setOnClickListener  {
           model.id?.let { albumId->
               onAlbumClick(albumId)
           }
       }
    }

    override fun getItemCount(): Int = albums.size

    fun addAlbums(albums: ArrayList<SocialAlbumModel>) {
        this.albums.addAll(albums)
    }

}
