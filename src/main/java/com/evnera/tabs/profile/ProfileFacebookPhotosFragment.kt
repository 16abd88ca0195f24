/*
 * Shows the photos of one Facebook album in a three-column grid and hands the picked photo to the
 * host activity. The album id arrives as the "albumId" argument. onActivityCreated starts the
 * asynchronous /{albumId}/photos request and then builds the adapter, and the response adds each
 * photo to that adapter. A tap sends a FacebookPhotoSelectionResult to an activity that implements
 * PhotoUploadDataCollector, then pops back to myPhotosFragment.
 */
package com.evnera.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.evnera.R
import com.evnera.databinding.FragmentFbPhotosBinding
import com.evnera.helpers.PhotoUploadDataCollector
import com.evnera.onboarding.models.FacebookImageModel
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import com.evnera.onboarding.models.SocialPhotoModel
import com.evnera.tabs.profile.adapters.ProfilePhotosRecyclerViewAdapter
import com.evnera.tabs.profile.models.MyProfileFacebookViewModel
import org.json.JSONArray
import org.json.JSONException

private const val TAG = "FacebookPhotosFragment"

class ProfileFacebookPhotosFragment : Fragment() {

    private lateinit var binding: FragmentFbPhotosBinding
    lateinit var viewModel: MyProfileFacebookViewModel

    /**
     * The adapter calls this with the tapped photo's album id, photo id and URL.
     */
    interface OnClickHandler {
        fun handle(albumId: Long, photoId: Long, url: String)
    }

    /**
     * Used both in the request path and in every photo model built from the response.
     */
    private var albumId: Long = 0

    private var adapter: ProfilePhotosRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fb_photos, container, false)
        // Both a missing key and missing arguments give 0.
        albumId = arguments?.getLong("albumId") ?: 0L
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(MyProfileFacebookViewModel::class.java)
        // The request is only started here. Its callback reads adapter when the response arrives,
        // and adapter is assigned just below.
        this.loadFacebookAlbumsPhotos()

            // Null when the fragment has no activity, in which case photos are never added.
            this.adapter = activity?.let {
                ProfilePhotosRecyclerViewAdapter(
                    it,
                    true,
                    arrayListOf(),
                    object: OnClickHandler {
                        override fun handle(albumId: Long, photoId: Long, url: String) {
                            val photoUploadDataCollector = activity as? PhotoUploadDataCollector
                            photoUploadDataCollector?.uploadPhotoFromFb(FacebookPhotoSelectionResult(albumId, photoId, url))

                            // Pops back to myPhotosFragment without removing it. This drops the
                            // photo and album screens above it, but only if that destination is on
                            // the back stack.
                            binding.root.findNavController().popBackStack(R.id.myPhotosFragment, false)

                        }
                    }
                )
            }

        binding.fbPhotosRecyclerView?.adapter = this.adapter
        // Three columns per row.
        binding.fbPhotosRecyclerView?.layoutManager = GridLayoutManager(activity, 3)
    }

    fun setupNavBar() {
        binding.toolbar.toolbarTitleTextView.text = "Photos"

        // The back arrow leaves, as on the albums screen.
        binding.toolbar.toolbarBackButtonImageView.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        setupNavBar()
    }

    /**
     * Asks only for each photo's images field and passes the "data" array on. A missing array
     * throws JSONException, which is printed, and no photos are added.
     */
    private fun loadFacebookAlbumsPhotos() {
        val params = Bundle()
        params.putString("fields", "images");
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/" + albumId + "/photos",
            params,
            HttpMethod.GET,
            GraphRequest.Callback { response ->
                try {
                    val albumData: JSONArray = response.getJSONObject().getJSONArray("data");
                    this@ProfileFacebookPhotosFragment.getFacebookPhotos(albumData)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }).executeAsync()
    }

    /**
     * Each item is parsed on its own, so one bad item is skipped and the rest are still added.
     * With five items and a malformed second one, four photos reach the adapter.
     */
    private fun getFacebookPhotos(imageData: JSONArray) {
        for (i in 0 until imageData.length()) {
            try {
                val imageDataItem = imageData.getJSONObject(i)
                val imageModel = FacebookImageModel(imageDataItem, this@ProfileFacebookPhotosFragment.albumId, SocialPhotoModel.PREFERRED_IMAGE_WIDTH)
                this@ProfileFacebookPhotosFragment.adapter?.addPhoto(imageModel)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
