/*
 * Shows a waiting screen while a verification is pending, polling the view model until a response
 * settles it and then navigating away. onCreateView inflates the data-binding layout.
 * onActivityCreated, which runs after it, gets the view model and requests the verification for
 * the current user from MainActivity's view model. It then starts observing, sets the title and
 * loads the image passed in the "url" argument. The observer pops back, schedules another request
 * three seconds later, or leaves the screen, so polling continues while responses say not verified
 * with a url present.
 */
package com.evnera.tabs.userprofile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.responses.Photo
import com.evnera.databinding.FragmentVerifyWaitingBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.tabs.userprofile.models.VerifyWaitingViewModel

class VerifyWaitingFragment : Fragment() {
    /**
     * Set in onCreateView; onActivityCreated and the observer read it, so they must run after
     * inflation.
     */
    private lateinit var binding: FragmentVerifyWaitingBinding
    private lateinit var viewModel: VerifyWaitingViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_verify_waiting, container, false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.hideBottomNav()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(VerifyWaitingViewModel::class.java)
        val user = (activity as? MainActivity)?.viewModel?.myUser?.value
        // When no user is loaded the request goes out with id 0.
        viewModel.getVerification(user?.id ?: 0)

        // Observing with the fragment as owner means results are delivered only while it is at
        // least started.
        observeVerifyResponse()

        context?.let {
            binding.verifyTitle.text = getString(R.string.verify_title, user?.name)
            arguments?.let {
                // The argument is read untyped, so whatever object was stored under "url" goes
                // straight to Glide; when the key is absent no image is loaded and the progress
                // bar is left as it is.
                val customUrl = it["url"]

                customUrl?.let {
                    LoggerLocal.d("Waiting", it.toString())

                    Glide.with(binding.userImageView)
                            .load(it)
                            .apply(RequestOptions.circleCropTransform())
                            .listener(object : RequestListener<Drawable> {
                                // Both callbacks hide the progress bar and return false, so Glide
                                // still does its default handling: it shows the image on success
                                // or any error drawable on failure.
                                override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    binding.verifyUserImageProgressBar.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    binding.verifyUserImageProgressBar.visibility = View.GONE
                                    return false
                                }
                            })
                            .into(binding.userImageView)
                }
            }
        }
    }

    private fun observeVerifyResponse() {
        viewModel.verifyResponse.observe(this, {
            // Not verified and no url: pop back to verifyFragment, keeping that destination on the
            // stack.
            if (it.isVerified == false && it.url == null) {
                binding.root.findNavController().popBackStack(R.id.verifyFragment, false)
            } else if (it.isVerified == false && it.url != null) {
                // The user is read again on each response, so every retry uses the current id.
                val user = (activity as? MainActivity)?.viewModel?.myUser?.value
                // Verification still pending: ask again after a short delay
                Handler().postDelayed({
                    // Each pending response schedules exactly one new request, so polling is a
                    // chain that stops only when a response falls into another branch.
                    viewModel.getVerification(user?.id ?: 0)
                }, 3000)
            } else if (it.isVerified == true) {
                LoggerLocal.e("VerifyFragment", "isVerified = true")
                // Verified: pop back to travelersFragment, which stays on the stack.
                binding.root.findNavController().popBackStack(R.id.travelersFragment, false)
            } else {
                // The remaining case is isVerified being null, which hands control to the
                // activity's back handling.
                activity?.onBackPressed()
            }
        })
    }

    // Builds the URL of a 300x300 rotated and cropped version of the photo
    private fun getCustomUrl(photo: Photo): String {
        // String templates print null as "null", so missing coords end up in the URL as text;
        // angle 90 with coords 10,20,310,320 gives "r-90.w-300.h-300.c-10,20,310,320/_a1_/"
        // followed by the photo url.
        return "https://images.example/r-" +
                "${photo.angle}" +
                ".w-300.h-300.c-" +
                "${photo.coords?.x1}," +
                "${photo.coords?.y1}," +
                "${photo.coords?.x2}," +
                "${photo.coords?.y2}" +
                "/_a1_/" +
                "${photo.url}"
    }
}
