/*
 * Feeds a ViewPager with one cropped slide for each entry of photos.list. Each page is inflated
 * from slider, added to the container and returned as its own key for isViewFromObject and
 * destroyItem. Locked photos, meaning private ones not granted to the viewer, show a placeholder
 * chosen by the owner's sex. A tap on a locked photo either toasts that a request was already sent
 * or, when isPrivatePhotosRequested is false, opens a dialog whose positive button calls
 * makePrivatePhotosRequest on the UserViewModel. Other photos load through Glide with center crop
 * from a URL built by getCustomUrl. Tapping one navigates to the full-screen fragment.
 */
package com.evnera.tabs.userprofile

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.Photo
import com.evnera.api.responses.Photos
import com.evnera.tabs.userprofile.models.UserViewModel

class UserPhotoSliderImageAdapter(private val context: Context,
                                  private val photos: Photos,
                                  private val isPrivatePhotosRequested : Boolean?,
                                  private val user : GalleryResponse.User? = null,
                                  private val currentUserId: Int?,
                                  private val viewModel: UserViewModel
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The URL joins the rotation (r-0 when angle is null), fixed w-800 and h-800 segments, and a
     * c- segment of photo.coords as x1,y1,x2,y2 before the photo path. For example, angle 90 and
     * coords 10,20,110,120 give "/r-90.w-800.h-800.c-10,20,110,120/_a1_/" followed by url. Any
     * exception while reading these fields returns an empty string.
     */
    private fun getCustomUrl(photo: Photo): String {
        return try {
            if (photo.angle == null)
                "${Api.SERVER}/r-0" +
                    ".w-" + "800" + ".h-" + "800" +
                    ".c-" + photo.coords.x1 + "," + photo.coords.y1 + "," + photo.coords.x2 + "," + (photo.coords.y2) +
                    "/_a1_/" + photo.url
            else
                "${Api.SERVER}/r-" + photo.angle +
                    ".w-" + "800" + ".h-" + "800" +
                    ".c-" + photo.coords.x1 + "," + photo.coords.y1 + "," + photo.coords.x2 + "," + (photo.coords.y2) +
                    "/_a1_/" + photo.url
        } catch (e: Exception) {
            ""
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * A null list counts as zero pages, so the pager never asks instantiateItem for a position
     * when the list is absent.
     */
    override fun getCount(): Int {
        return photos.list?.size ?: 0
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // The layout is inflated without attaching it, and each branch below adds it at index 0
        // itself.
        val imageLayout = inflater.inflate(R.layout.slider, view, false)!!
        val imageView = imageLayout.findViewById<View>(R.id.image) as ImageView
        // add onClick event when user click on image
        if(photos.list!![position].isPrivate && !photos.list!![position].isGivenAccess) {
            // The flag is read when the page is built. A request sent from the dialog does not
            // change this slide's listener until the page is instantiated again, so until then
            // another tap still opens the dialog.
            if(isPrivatePhotosRequested!!) {
               imageView.setOnClickListener {
                    Toast.makeText(
                        context,
                        "Private Photos Already Requested",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // The positive button sends the request from currentUserId to the owner's id and
                // shows no toast; Cancel only dismisses the dialog.
                imageView.setOnClickListener {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                    builder
                        .setTitle(context.getString(R.string.private_photos_dialog_title))
                        .setMessage(context.getString(R.string.private_photos_subtitle))
                        .setPositiveButton(
                            "Yes"
                        ) { _, _ ->
                            viewModel.makePrivatePhotosRequest(currentUserId!!, user?.id!!)
                        }
                        .setNegativeButton("Cancel") { _, _ -> }
                    builder.create().show()
                }
            }
        } else {
            imageView.setOnClickListener {
                // The tap only navigates from userProfileFragment, where the action is defined.
                // The full list and the tapped position are passed as "images" and "id"; the list
                // goes in as parcelables (Photo is not Serializable), so the saved back stack can hold it.
                if (view.findNavController().currentDestination?.id == R.id.userProfileFragment)
                    view.findNavController().navigate(
                        R.id.action_userProfileFragment_to_userPhotoFullScreenFragment,
                        bundleOf("id" to position).apply {
                            putParcelableArrayList("images", photos.list?.let { ArrayList(it) })
                        }
                    )
            }
        }
        val progressBar = imageLayout.findViewById<ProgressBar>(R.id.userPhotoProgressBar)
        // Locked photos show a bundled drawable, so the progress bar is hidden straight away
        // instead of waiting for a listener.
        if(photos.list!![position].isPrivate && !photos.list!![position].isGivenAccess) {
           // A null user or sex turns into the string "null", which falls through to the male
           // placeholder.
           if(user?.sex.toString() == "female") {
               Glide.with(context)
                   .load(R.drawable.private_photo_woman)
                   .into(imageView)
           } else {
               Glide.with(context)
                   .load(R.drawable.private_photo_man)
                   .into(imageView)
           }
           progressBar.visibility = View.GONE
           view.addView(imageLayout, 0)
       } else {
            // Center crop fills the slide. Both listener callbacks hide the progress bar and
            // return false, so Glide still sets the result or error drawable on imageView.
            Glide.with(context)
                .load(getCustomUrl(photos.list!![position]))
                .apply(RequestOptions.centerCropTransform())
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        return false
                    }
                })
                .into(imageView)
            view.addView(imageLayout, 0)
        }
        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * With null returned here and an empty restoreState, slides are rebuilt from the constructor
     * arguments alone.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

}
