/*
 * Full-screen photo pager for a user's gallery. onCreate creates UserViewModel, and onCreateView
 * reads the user from MainActivity's view model and requests their data. onViewCreated builds the
 * pager from the "images" argument and opens it at the index given by the "id" argument. The
 * slider adapter receives the same UserViewModel, the user and the current user id, and a circle
 * indicator tracks the selected page.
 */
package com.evnera.tabs.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.Photo
import com.evnera.databinding.FragmentFullScreenPhotoBinding
import com.evnera.tabs.userprofile.models.UserViewModel
import com.viewpagerindicator.CirclePageIndicator

class UserPhotoFullScreenFragment : Fragment() {

    private var photos: List<Photo>? = null
    private lateinit var viewModel: UserViewModel
    lateinit var viewPager: ViewPager

    private var currentPage = 0
    private var NUM_PAGES = 0

    private var photosAdapter: PagerAdapter? = null
    var user: GalleryResponse.User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentFullScreenPhotoBinding>(
            inflater,
            R.layout.fragment_full_screen_photo,
            container,
            false
        )

        user = (activity as? MainActivity)?.viewModel?.user?.value

        user?.id?.let { viewModel.getUserData(it) }

        return binding.root
    }

    /**
     * The view model must exist before onCreateView calls getUserData on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        requireView().findViewById<AppCompatButton>(R.id.backButton)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    private fun getCustomUrl(mapUrl: String) = "${Api.SERVER.substringBefore("//")}//$mapUrl"

    private fun setupViewPager() {
        // Both arguments are cast leniently. A missing or mistyped "images" leaves the pager
        // without an adapter, and a missing "id" opens the first page.
        val images: List<Photo>? = arguments?.get("images") as? List<Photo>
        val inputIndex: Int? = arguments?.get("id") as? Int

        photos = images

        viewPager = requireView().findViewById(R.id.photosViewPager)
        val currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id

        // The adapter is built only when a photo list was passed; otherwise the pager gets a null
        // adapter.
        photosAdapter =
            photos?.let {
                UserPhotoFullSliderImageAdapter(
                    context!!,
                    it,
                    user,
                    currentUserId,
                    viewModel
                )
            }
        viewPager.adapter = photosAdapter
        viewPager.currentItem = inputIndex ?: 0

        val indicator = requireView().findViewById<CirclePageIndicator>(R.id.indicator)

        // The indicator takes only a pager with an adapter (it throws otherwise).
        photosAdapter?.let { indicator?.setViewPager(viewPager) }

        val density = resources.displayMetrics.density

        // Converts three density-independent pixels to screen pixels, giving for example 6 px at
        // density 2.0.
        indicator?.radius = 3 * density

        // NUM_PAGES keeps its initial 0 when no photos were passed.
        photos?.let { NUM_PAGES = it.size }

        indicator?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            // Records the selected position reported through the indicator's listener.
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.hideBottomNav()
    }

}
