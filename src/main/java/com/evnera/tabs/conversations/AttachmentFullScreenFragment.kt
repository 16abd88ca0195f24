/*
 * Pages through a message's attachment images full screen. onViewCreated reads the list from the
 * arguments and builds an inline PagerAdapter that inflates one slider page per image. It then
 * jumps to the tapped index and ties the circle indicator to the pager. The back button goes
 * through the activity's back handling, and each resume hides MainActivity's toolbar and bottom
 * navigation.
 */
package com.evnera.tabs.conversations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.responses.AttachmentsResponse
import com.viewpagerindicator.CirclePageIndicator

/**
 * A message's photos full screen (arguments "attachments" and "current", the one tapped), on the
 * layout of the traveler's full-screen photos.
 */
class AttachmentFullScreenFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_full_screen_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val attachments = arguments?.getSerializable("attachments") as? List<AttachmentsResponse> ?: listOf()
        val pager = view.findViewById<ViewPager>(R.id.photosViewPager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = attachments.size

            override fun isViewFromObject(view: View, `object`: Any) = view == `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = layoutInflater.inflate(R.layout.full_screen_slider, container, false)
                // The slider layout's own progress spinner is hidden at once; the image is loaded
                // without it.
                page.findViewById<View>(R.id.userFullPhotoProgressBar).visibility = View.GONE
                val image = page.findViewById<ImageView>(R.id.full_image)
                // The stored URL holds a {type} placeholder, which is removed before Glide loads
                // it.
                Glide.with(image).load(attachments[position].imgUrl?.replace("{type}", "")).into(image)
                container.addView(page)
                return page
            }

            // Each page is its own key, so destroying one removes exactly the view that
            // instantiateItem added and returned.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
        }
        // Set after the adapter is attached so the index refers to its pages; getInt gives 0 when
        // "current" is absent.
        pager.currentItem = arguments?.getInt("current") ?: 0
        view.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(pager)
        view.findViewById<View>(R.id.backButton).setOnClickListener { activity?.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.hideBottomNav()
    }
}
