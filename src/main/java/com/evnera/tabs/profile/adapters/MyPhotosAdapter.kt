/*
 * Shows the user's photos as my_photos_cell rows, led by an upload cell. setPhotos turns
 * PhotosItem entries into Item values and inserts a placeholder Item at index 0, and
 * onBindViewHolder sends the placeholder to handleEmptyItem and every other Item to handleItem.
 * handleItem loads a cropped 300x300 image through Glide from the URL built by getCustomUrl and
 * shows the private, main and delete controls according to the item's Actions, routing taps to the
 * matching constructor callbacks. Because holders are recycled between both kinds of cell, each
 * handler sets the visibility, padding, tint and click state that the other one changes.
 */
package com.evnera.tabs.profile.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.Actions
import com.evnera.api.responses.Photo
import com.evnera.api.responses.PhotosItem
import com.evnera.helpers.LoggerLocal

private const val TAG = "MyPhotosAdapter"

class MyPhotosAdapter(
    val onMainPhotoUserClicked: (Item) -> Unit,
    val onDeletePhotoUserClicked: (Item) -> Unit,
    val onSetPrivatePhotoClicked: (Item) -> Unit,
    val onUploadClicked: (Boolean) -> Unit
) :
    RecyclerView.Adapter<MyPhotosAdapter.ViewHolder>() {
    /**
     * Index 0 holds the upload placeholder once setPhotos has run; before that the list is empty
     * and no cells are shown.
     */
    private var photos: ArrayList<Item> = arrayListOf()
    private var photo: Int? = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.my_photos_cell, parent, false)
        return ViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = photos[position]
        // Only the placeholder has isEmpty set, and only it carries a null photo and null actions,
        // so the !! reads in handleItem never see it.
        if (item.isEmpty) {
            handleEmptyItem(item, holder)
        } else {
            handleItem(item, holder)
        }
    }

    private fun handleItem(item: Item, holder: ViewHolder) {
        holder.mainPhoto.visibility = View.VISIBLE
        holder.deletePhoto.visibility = View.VISIBLE
        // Also undoes the upload placeholder's padding, tint and click on a recycled cell.
        holder.myImageView.setPadding(0, 0, 0, 0)
        holder.myImageView.clearColorFilter()
        holder.itemView.setOnClickListener(null)
        // Any failure while building the URL or starting the load is logged and binding continues,
        // so the controls below are still set up.
        item.photo!!.let {
            try {
                val url = getCustomUrl(it)
                Glide.with(holder.myImageView)
                    .load(url).into(holder.myImageView)
            } catch (e: Throwable) {
                LoggerLocal.e(TAG, e.toString())
            }
        }

        // The toggle shows when either direction is allowed, and its icon follows the pair that
        // matches: a public photo that may be made private gets ic_make_private, a private photo
        // that may be made public gets ic_is_private.
        if (item.actions!!.makePublic || item.actions.makePrivate) {
            holder.isPrivatePhoto.visibility = View.VISIBLE
            if (item.actions.makePrivate && !item.isPrivate) {
                holder.isPrivatePhoto.setBackgroundResource(R.drawable.ic_make_private)
            } else if (item.actions.makePublic && item.isPrivate){
                holder.isPrivatePhoto.setBackgroundResource(R.drawable.ic_is_private)
            }
        } else {
            holder.isPrivatePhoto.visibility = View.GONE
        }

        // Three cases are handled: may become main and is not main gives a grey border, cannot
        // become main and is main gives an accent border, cannot become main and is not main hides
        // the control.
        if (item.actions.makeMain && !item.mainPhoto) {
            holder.mainPhoto.setBackgroundResource(R.drawable.circle_borders_grey)
        } else if (!item.actions.makeMain && item.mainPhoto) {
            holder.mainPhoto.setBackgroundResource(R.drawable.circle_borders_accent)
        } else if (!item.actions.makeMain) {
            holder.mainPhoto.visibility = View.GONE
        }
        if (!item.actions.delete) {
            holder.deletePhoto.visibility = View.GONE
        }
        holder.isPrivatePhoto.setOnClickListener {
            onSetPrivatePhotoClicked(item)
        }
        holder.mainPhoto.setOnClickListener {
            // Taps on the photo that is already main are ignored, so the callback only receives
            // photos that can be promoted.
            if (!item.mainPhoto) {
                onMainPhotoUserClicked(item)
            }
        }

        holder.deletePhoto.setOnClickListener {
            onDeletePhotoUserClicked(item)
        }
    }

    private fun handleEmptyItem(item: Item, holder: ViewHolder) {
        holder.mainPhoto.visibility = View.GONE
        holder.deletePhoto.visibility = View.GONE
        holder.isPrivatePhoto.visibility = View.GONE
        // Padding is in pixels and shrinks the upload icon inside the cell; handleItem sets it
        // back to zero.
        holder.myImageView.setPadding(40, 20, 40, 20)
        Glide.with(holder.myImageView)
            .load(R.drawable.upload_photo_n).into(holder.myImageView)
        // The tint applies only to the placeholder icon; handleItem clears it with
        // clearColorFilter.
        holder.myImageView.setColorFilter(Color.rgb(97, 165, 29))

        holder.itemView.setOnClickListener {
            onUploadClicked(true)
        }
    }

    /**
     * For angle 90, coords 10,20 to 110,120 and url "a.jpg" this yields
     * "<Api.SERVER>/r-90.w-300.h-300.c-10,20,110,120/_a1_/a.jpg", a 300x300 request cropped to
     * those coordinates.
     */
    private fun getCustomUrl(photo: Photo): String {
        return "${Api.SERVER}/r-" +
                photo.angle + ".w-300.h-300.c-" + photo.coords.x1 + "," + photo.coords.y1 +
                "," + photo.coords.x2 + "," + photo.coords.y2 + "/_a1_/" + photo.url
    }

    /**
     * Two incoming photos give three items, the placeholder first; an empty list leaves only the
     * placeholder. No change notification is sent from here.
     */
    fun setPhotos(photos: List<PhotosItem>) {
        this.photos.clear()
        if (photos.isNotEmpty()) {
            this.photos.addAll(photos.map {
                // The main flag is taken from the nested photo, while privacy and actions come
                // from the PhotosItem itself.
                if (it.photo.isMain) {
                    Item(it.id, it.photo, false, true, it.isPrivate, it.actions)
                } else {
                    Item(it.id, it.photo, false, false, it.isPrivate, it.actions)
                }
            })
        }
        // The upload placeholder always comes first
        val item =
            Item(0, null, true, false, false, null)
        this.photos.add(0, item)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val myImageView: AppCompatImageView = itemView.findViewById(R.id.photoImageView)
        val mainPhoto: AppCompatImageView = itemView.findViewById(R.id.mainPhotoImageView)
        val deletePhoto: AppCompatImageView = itemView.findViewById(R.id.deletePhotoImageView)
        val isPrivatePhoto: ImageView = itemView.findViewById(R.id.isPrivatePhotoImageView)
    }

    /**
     * Row model for the adapter; isEmpty marks the upload placeholder, whose photo and actions are
     * null.
     */
    class Item(
        val id: Int,
        val photo: Photo?,
        val isEmpty: Boolean,
        val mainPhoto: Boolean,
        val isPrivate: Boolean,
        val actions: Actions?
    )
}
