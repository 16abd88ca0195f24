/*
 * Lists the photos of one Facebook album in a three-column grid. When a photo is tapped, its album
 * id, photo id and URL go to the host activity, and navigation returns to the upload-photo screen.
 * The album id is read from the arguments in onCreateView. onActivityCreated then starts the Graph
 * API request and builds the adapter, and the asynchronous response adds each parsed photo to that
 * adapter. The toolbar is set up again on every resume.
 */
package com.evnera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentFbPhotosBinding
import com.evnera.onboarding.adapters.PhotosRecyclerViewAdapter
import com.evnera.onboarding.contracts.OnboardingDataCollector
import com.evnera.onboarding.models.FacebookImageModel
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import com.evnera.onboarding.models.SocialPhotoModel

import org.json.JSONArray
import org.json.JSONException

private const val TAG = "FacebookPhotosFragment"

class FacebookPhotosFragment : BasicFragment() {
  private lateinit var binding: FragmentFbPhotosBinding
  private var albumId: Long = 0
  private var adapter: PhotosRecyclerViewAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_fb_photos, container, false
    )

    // getLong yields 0 when the key is absent, and the elvis operator covers missing arguments, so
    // the request may target "/0/photos".
    albumId = arguments?.getLong("albumId") ?: 0L
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The response handler reads the adapter field when it runs rather than now, so the adapter
    // assigned below is the one that receives the photos.
    loadFacebookAlbumsPhotos()

    // The adapter stays null if the fragment has no activity, and every later use is null-safe.
    adapter = activity?.let {
      PhotosRecyclerViewAdapter(
        it, true, ArrayList(),
        object : OnClickHandler {
          // This albumId parameter shadows the fragment's field, so the value comes from the
          // adapter.
          override fun handle(albumId: Long, photoId: Long, url: String) {
            (activity as? OnboardingDataCollector)?.let {
              it.uploadPhotoFromFb(FacebookPhotoSelectionResult(albumId, photoId, url))
            }

            // With inclusive set to false, the back stack is popped down to the upload-photo
            // destination, which stays on top.
            binding.root.findNavController()
              .popBackStack(R.id.onboardingUploadPhotoFragment, false)
          }
        })
    }

    binding.fbPhotosRecyclerView?.adapter = adapter
    binding.fbPhotosRecyclerView?.layoutManager = GridLayoutManager(activity, 3)
  }

  fun setupNavBar() {
    // The title text doubles as the back control.
    binding.toolbar.toolbarTitleTextView.text = "Photos"
    binding.toolbar.toolbarTitleTextView.setOnClickListener {
      activity?.onBackPressed()
    }
  }

  override fun onResume() {
    super.onResume()
    setupNavBar()
  }

  private fun loadFacebookAlbumsPhotos() {
    val parameters = Bundle()
    parameters.apply {
      // Asks the Graph API for only the images field of each photo.
      putString("fields", "images")
    }
    val albumsFbRequest = GraphRequest(
      AccessToken.getCurrentAccessToken(),
      "/$albumId/photos", parameters, HttpMethod.GET,
      GraphRequest.Callback { response ->
        try {
          // A failed request (no network, expired token) carries an error and no body: nothing is added.
          response.jsonObject?.let { getFacebookPhotos(it.getJSONArray("data")) }
        } catch (e: JSONException) {
          e.printStackTrace()
        }
      })
    albumsFbRequest.executeAsync()
  }

  private fun getFacebookPhotos(images: JSONArray) {
    // Each entry is parsed on its own, so a malformed entry is skipped while the rest are still
    // added.
    for (i in 0 until images.length()) {
      try {
        val imageModel = FacebookImageModel(
          images.getJSONObject(i),
          albumId,
          SocialPhotoModel.PREFERRED_IMAGE_WIDTH
        )
        adapter?.addPhoto(imageModel)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Receives the selected photo's album id, photo id and URL from the adapter.
   */
  interface OnClickHandler {
    fun handle(albumId: Long, photoId: Long, url: String)
  }
}
