/*
 * Lists the signed-in user's Facebook photo albums and opens a photo screen for the tapped album.
 * onCreateView starts loading at once. With a current access token it queries the albums directly;
 * otherwise it starts a Facebook login, whose result comes back through onActivityResult into
 * callbackManager and then triggers the same query. Each album in the response fires its own
 * request for its cover photo, and every callback refreshes the shared adapter, which
 * onActivityCreated builds empty with a click handler that navigates with the album id.
 */
package com.evnera.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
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
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentAlbumBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.onboarding.adapters.AlbumsRecycleViewAdapter
import com.evnera.onboarding.models.FacebookImageModel
import com.evnera.onboarding.models.SocialAlbumModel
import com.evnera.onboarding.models.SocialPhotoModel
import org.json.JSONException

private const val TAG = "AlbumFragment"

/**
 * Requested as read permissions only when there is no access token yet, and converted to a list
 * for the login call.
 */
private val FACEBOOK_PERMISSIONS = arrayOf("public_profile", "email", "user_photos", "user_birthday", "user_gender")

class AlbumFragment : BasicFragment() {
    private lateinit var binding: FragmentAlbumBinding

    // One manager per fragment instance; it learns the login outcome only when onActivityResult
    // forwards the activity result to it.
    private val callbackManager = CallbackManager.Factory.create()
    // Null until onActivityCreated builds it, so every network callback reaches it through a safe
    // call.
    private var adapter: AlbumsRecycleViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album, container, false)

        // Loading begins before onActivityCreated has created the adapter; the results arrive
        // later in asynchronous callbacks.
        loadFacebookAlbums()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter and layout manager are created only when both the activity and its
        // application context are present; otherwise the RecyclerView below is given a null
        // adapter.
        activity?.let { it ->
            it.applicationContext?.let { context ->
                adapter = AlbumsRecycleViewAdapter(
                    onAlbumClick = { albumId ->
                        view?.findNavController()?.navigate(
                            R.id.action_albumFragment_to_facebookPhotosFragment2,
                            bundleOf("albumId" to albumId)
                        )
                    },
                    albums = ArrayList(),
                    context = context,
                    isMain = true
                )

                binding.albumRecyclerView.layoutManager = LinearLayoutManager(context)
            }
        }

        binding.albumRecyclerView.adapter = adapter
    }

    // Called from onResume, so the title and back listener are set again each time the fragment
    // returns to the foreground.
    fun setupNavBar() {
        binding.toolbar.toolbarTitleTextView.text = "Albums"
        binding.toolbar.toolbarBackButtonImageView.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        setupNavBar()
    }

    private fun loadFacebookAlbums() {
        LoggerLocal.d(TAG, "facebook:loadFacebookAlbums")

        if (AccessToken.getCurrentAccessToken() != null) {
            getPhotosFromFb()
        } else {
            // Opens the login flow; its outcome is delivered later through onActivityResult, after
            // this method has returned and the callback below has been registered.
            LoginManager.getInstance()?.logInWithReadPermissions(this, FACEBOOK_PERMISSIONS.toList())

            LoginManager.getInstance()?.registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {

                    override fun onSuccess(loginResult: LoginResult) {
                        LoggerLocal.d(TAG, "facebook:onSuccess")

                        getPhotosFromFb()
                    }

                    // Cancel and error only log, so no albums request is made and the list stays
                    // empty.
                    override fun onCancel() {
                        LoggerLocal.d(TAG, "facebook:onCancel")
                    }

                    override fun onError(error: FacebookException) {
                        LoggerLocal.d(TAG, "facebook:onError", error)
                    }
                })
        }
    }

    private fun getPhotosFromFb() {
        LoggerLocal.d(TAG, "facebook:getPhotosFromFb")

        val parameters = Bundle()
        parameters.putString("fields", "name,count,cover_photo")

        // The request path is built from the current token's user id; for example, a user id of 42
        // gives /42/albums.
        val request = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/${AccessToken.getCurrentAccessToken().userId}/albums",
            parameters,
            HttpMethod.GET,
            GraphRequest.Callback {
                try {
                    // A failed request (no network, expired token) has no body: the list stays empty.
                    val jsonResponse = it.getJSONObject() ?: return@Callback
                    val jsonArray = jsonResponse.getJSONArray("data")

                    val albumsList: ArrayList<SocialAlbumModel> = ArrayList()

                    // If reading any entry throws a JSONException, the adapter update below is
                    // skipped, so no album is shown, while cover requests already started for
                    // earlier entries still run.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)

                        val album = SocialAlbumModel(jsonObject)

                        // Started before the album is handed to the adapter; the asynchronous
                        // callback sets the album's imageURL afterwards.
                        loadCoverImage(album)

                        albumsList.add(album)
                    }

                    // Albums are added and the whole list is redrawn once per response, not once
                    // per album.
                    adapter?.addAlbums(albumsList)
                    adapter?.notifyDataSetChanged()

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        )

        request.executeAsync()
    }

    private fun loadCoverImage(album: SocialAlbumModel) {
        val photoParams = Bundle()
        photoParams.putString("fields", "images")

        val photoRequest = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/${album.photoId}",
            photoParams,
            HttpMethod.GET,
            GraphRequest.Callback {
                it.jsonObject?.let {
                    // An album without an id falls back to 0L when the image model is built.
                    album.imageURL = FacebookImageModel(it, album.id ?: 0L, SocialPhotoModel.PREFERRED_IMAGE_WIDTH)
                        .getCoverImageURL(600)

                    // Each cover refreshes the whole list, so five albums cause one refresh for
                    // the list plus up to five more as their covers arrive.
                    adapter?.notifyDataSetChanged()
                }
            }
        )

        photoRequest.executeAsync()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding here is what lets the login callback registered in loadFacebookAlbums run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
