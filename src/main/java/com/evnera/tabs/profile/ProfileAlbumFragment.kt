/*
 * Shows the signed-in user's Facebook albums as a list and opens an album's photos when one is
 * tapped. Creating the view starts a Facebook login, and its success callback fetches the albums
 * through the Graph API. Each album then starts its own request for a cover image. Both kinds of
 * request run asynchronously and update the one shared adapter, which onActivityCreated builds
 * after login has already begun. onActivityResult passes login results to the callback manager so
 * that the registered callbacks fire.
 */
package com.evnera.tabs.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentAlbumBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.onboarding.adapters.AlbumsRecycleViewAdapter
import com.evnera.onboarding.models.FacebookImageModel
import com.evnera.onboarding.models.SocialAlbumModel
import com.evnera.onboarding.models.SocialPhotoModel
import org.json.JSONArray
import org.json.JSONException

private const val TAG = "ProfileAlbumFragment"
/**
 * Read permissions asked for at every login request. The constant is internal, so other files in
 * the module can see it.
 */
internal val FACEBOOK_PERMISSIONS = arrayOf("public_profile", "email", "user_photos", "user_birthday", "user_gender")

class ProfileAlbumFragment : Fragment() {

    // Stays null when the activity has no application context. Every later update goes through ?.,
    // so album and cover results are then dropped.
    private var adapter: AlbumsRecycleViewAdapter? = null
    private lateinit var binding: FragmentAlbumBinding

    // Receives login results from onActivityResult and routes them to the callbacks registered
    // with LoginManager.
    private val callbackManager = CallbackManager.Factory.create()



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album, container, false)
        // Login starts each time the view is created. Only its success path leads to loading
        // albums.
        this.loginWithFacebook(this@ProfileAlbumFragment)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var context = activity?.applicationContext
        if (context != null) {
            // The click lambda forwards the tapped album's id under the key "albumId".
            // ProfileFacebookPhotosFragment reads that key with getLong.
            adapter = AlbumsRecycleViewAdapter(
                { albumId: Long ->
                    view?.findNavController()?.navigate(R.id.action_profileAlbumFragment_to_profileFacebookPhotosFragment, bundleOf("albumId" to albumId))
                },
                context,
                true,
                arrayListOf()
            )
            binding.albumRecyclerView.layoutManager = LinearLayoutManager(context)
        }
        // Assigned even when no adapter was built, which leaves the list empty.
        binding.albumRecyclerView.adapter = this.adapter
    }

    // Called from onResume, so the title and back handler are set again on every resume.
    fun setupNavBar() {
        binding.toolbar.toolbarTitleTextView.text = "Albums"

        binding.toolbar.toolbarBackButtonImageView.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        setupNavBar()
        (activity as? MainActivity)?.hideToolbar()
    }


    // Asks for FACEBOOK_PERMISSIONS and registers a callback on the shared LoginManager. Success
    // loads albums, cancel does nothing, and an error is only logged.
    fun loginWithFacebook(fragment: Fragment) {
        LoginManager.getInstance()?.logInWithReadPermissions(fragment, FACEBOOK_PERMISSIONS.toMutableList())
        LoginManager.getInstance()?.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                this@ProfileAlbumFragment.loadFacebookAlbums()
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                LoggerLocal.d(TAG, "facebook:onError", error)
            }
        })
    }

    // With a current access token, it fetches albums at once. Without one, it logs in again and
    // fetches directly from that login's success callback.
    private fun loadFacebookAlbums() {
        LoggerLocal.d(TAG, "facebook:loadFacebookAlbums")
        if (AccessToken.getCurrentAccessToken() != null) {
            getPhotosFromFb()
        } else {
            LoginManager.getInstance()?.logInWithReadPermissions(this@ProfileAlbumFragment, FACEBOOK_PERMISSIONS.toMutableList())
            LoginManager.getInstance()?.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    LoggerLocal.d(TAG, "facebook:onSuccess")
                    getPhotosFromFb()
                }

                override fun onCancel() {
                    LoggerLocal.d(TAG, "facebook:onCancel")
                }

                override fun onError(error: FacebookException) {
                    LoggerLocal.d(TAG, "facebook:onError", error)
                }
            })
        }
    }

    // Requests /{userId}/albums with the name, count and cover_photo fields. Each JSON item
    // becomes a SocialAlbumModel, and the albums are handed to the adapter in one batch.
    private fun getPhotosFromFb() {
        val params = Bundle()
        params.putString("fields", "name,count,cover_photo")
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/" + AccessToken.getCurrentAccessToken().userId + "/albums",
            params,
            HttpMethod.GET,
            GraphRequest.Callback { response ->
                try {
                    // A failed request (no JSON object) adds no albums; a response without a
                    // "data" array throws JSONException, which is printed, and no albums are added.
                    val albumData: JSONArray = response.getJSONObject()?.getJSONArray("data") ?: return@Callback

                    val albums = arrayListOf<SocialAlbumModel>()
                    for (i in 0 until albumData.length()) {
                        val albumDataItem = albumData.getJSONObject(i)
                        val album = SocialAlbumModel(albumDataItem)
                        // The cover request fires before the album is added, so N albums cost N
                        // extra requests. Each one fills in imageURL on the same album object
                        // later.
                        this@ProfileAlbumFragment.loadCoverImage(album)

                        albums.add(album)
                    }

                    // With three albums in "data", this is a single addAlbums call with a
                    // three-item list, followed by one full redraw.
                    this@ProfileAlbumFragment.adapter?.addAlbums(albums)
                    this@ProfileAlbumFragment.adapter?.notifyDataSetChanged()

                } catch (e: JSONException) {
                    e.printStackTrace()
                }


            }).executeAsync()
    }

    // Requests /{photoId} with the images field and builds a FacebookImageModel. The album id
    // falls back to 0 when null. The cover URL is chosen for twice the preferred width, so a
    // preferred width of 300 asks for 600.
    private fun loadCoverImage(album: SocialAlbumModel) {
        val params = Bundle()
        params.putString("fields", "images")
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/" + album.photoId,
            params,
            HttpMethod.GET,
            GraphRequest.Callback { response ->
                if (response.getJSONObject() != null) {
                    val images = response.getJSONObject()
                    val imageModel = FacebookImageModel(images, album.id ?: 0L, SocialPhotoModel.PREFERRED_IMAGE_WIDTH)
                    album.imageURL = imageModel.getCoverImageURL(SocialPhotoModel.PREFERRED_IMAGE_WIDTH * 2)

                    // Each arriving cover redraws the whole list, because the album changed in
                    // place.
                    this@ProfileAlbumFragment.adapter?.notifyDataSetChanged()
                }
            }).executeAsync()
    }


    // Without this forwarding, LoginManager never reports success, cancel or error to the
    // callbacks above.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
