/*
 * Backs a ViewPager with one full-screen, zoomable page per photo in the list. instantiateItem
 * inflates full_screen_slider, adds it to the container and returns that view as the page key,
 * which isViewFromObject matches by identity and destroyItem removes. Private photos the viewer
 * has no access to get a placeholder drawable chosen by the owner's sex, and a tap opens a dialog
 * that asks the UserViewModel to send a private-photo request. Other photos load through Glide
 * from a URL built by getCustomUrl, and the progress bar is hidden once the load ends. Taps on
 * these photos navigate to the full-screen fragment with the list and the tapped position.
 */
package com.evnera.tabs.userprofile

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.bumptech.glide.request.target.Target
import com.evnera.api.Api
import com.ortiz.touchview.TouchImageView
import com.evnera.R
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.Photo
import com.evnera.tabs.userprofile.models.UserViewModel

class UserPhotoFullSliderImageAdapter(private val context: Context,
                                  private val photos: List<Photo>,
                                  private val user : GalleryResponse.User? = null,
                                  private val currentUserId: Int?,
                                  private val viewModel: UserViewModel
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The URL is the server root, an r- segment holding the rotation and then the photo path; a
     * null angle is written as r-0, so angle 90 gives "/r-90/_a1_/" followed by url. Any exception
     * while building it returns an empty string, which is still handed to Glide as the load model.
     */
    private fun getCustomUrl(photo: Photo): String {
        return try {
            if (photo.angle == null)
                "${Api.SERVER}/r-0/_a1_/" + photo.url
            else
                "${Api.SERVER}/r-" + photo.angle + "/_a1_/" + photo.url
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The cast holds because instantiateItem returns the inflated layout itself as the key object.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return photos.size
    }

    /**
     * The layout is inflated with attachToRoot false, and each branch below adds it at index 0 by
     * hand before it is returned as the key.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.full_screen_slider, view, false)!!
        val imageView = imageLayout.findViewById<View>(R.id.full_image) as TouchImageView
        // add onClick event when user click on image
        if(photos[position].isPrivate && !photos[position].isGivenAccess) {
            imageView.setOnClickListener {
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                // The positive button sends the request from currentUserId to the profile owner's
                // id and then shows a long toast; Cancel only dismisses the dialog.
                builder
                    .setTitle(context.getString(R.string.private_photos_dialog_title))
                    .setMessage(context.getString(R.string.private_photos_subtitle))
                    .setPositiveButton(
                    "Yes"
                    ) { _, _ ->
                        viewModel.makePrivatePhotosRequest(currentUserId!!, user?.id!!)
                        Toast.makeText(
                            context,
                            "Private Photos Requested",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    .setNegativeButton("Cancel") { _, _ -> }
                builder.create().show()
            }
        } else {
            imageView.setOnClickListener {
                // The navigate call runs only from userProfileFragment, where this action is
                // defined. The tapped position is passed as "id" and a new ArrayList of the photos
                // as the parcelable "images".
                if (view.findNavController().currentDestination?.id == R.id.userProfileFragment)
                    view.findNavController().navigate(
                        R.id.action_userProfileFragment_to_userPhotoFullScreenFragment,
                        bundleOf("id" to position).apply { putParcelableArrayList("images", ArrayList(photos)) }
                    )
            }
        }
        val progressBar = imageLayout.findViewById<ProgressBar>(R.id.userFullPhotoProgressBar)
        // This is the same locked test as above. Locked pages show a local drawable, so the
        // progress bar is hidden at once rather than by a load listener.
        if(photos[position].isPrivate && !photos[position].isGivenAccess) {
            // A null user or sex becomes the string "null" here, which selects the male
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
            // Both callbacks hide the progress bar and return false, so Glide still puts the
            // drawable or error into imageView itself.
            Glide.with(context)
                .load(getCustomUrl(photos[position]))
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
     * Returning null here and doing nothing in restoreState means the adapter keeps no pager state
     * when the view is recreated.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

}
