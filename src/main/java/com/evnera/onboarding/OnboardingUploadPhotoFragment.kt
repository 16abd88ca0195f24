/*
 * Onboarding screen where the user sets a profile photo from the gallery, the camera, a social
 * photo passed in arguments, or photos reported by the host activity. Tapping the image opens a
 * choice dialog: the camera path creates a temp file, hands its FileProvider URI to the camera and
 * uploads that file in onActivityResult, while the gallery path uploads the returned content URI.
 * photoFile links capture start, result and saved state. viewModel is set in onActivityCreated, so
 * it is ready before click handlers, observers and onActivityResult need it.
 */
package com.evnera.onboarding

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.UploadFbPhotoRequest
import com.evnera.databinding.FragmentOnboardingUploadPhotoBinding
import com.evnera.helpers.DataController
import com.evnera.helpers.LoggerLocal
import com.evnera.onboarding.contracts.OnboardingDataCollector
import com.evnera.onboarding.models.OnboardingUploadPhotoViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Log tag for the gallery-result branch of onActivityResult.
 */
private const val TAG = "Onboarding upload"

/**
 * Request codes route results in onActivityResult; any other code goes to super.
 */
private const val PICK_IMAGE_REQUEST_CODE = 151

private const val REQUEST_TAKE_PHOTO = 3

class OnboardingUploadPhotoFragment: BasicFragment() {
    lateinit var viewModel: OnboardingUploadPhotoViewModel
    /**
     * Set before the camera starts, read when it returns OK, cleared on cancel, and saved across
     * re-creation.
     */
    var photoFile: File? = null
    /**
     * Absolute path of the latest capture file, written together with photoFile.
     */
    lateinit var mCurrentPhotoPath: String
    lateinit var binding: FragmentOnboardingUploadPhotoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentOnboardingUploadPhotoBinding>(inflater, R.layout.fragment_onboarding_upload_photo, container, false)

        // Kept by onSaveInstanceState, so a capture that returns to a re-created fragment finds its file.
        savedInstanceState?.getString("photoFile")?.let { photoFile = File(it) }

        // Any argument value under this key is turned into a string and used both to display and
        // as the upload source.
        arguments?.get("fbPhotoUrl")?.toString()?.let {
            Glide.with(binding.uploadPhotoImageView).load(it).into(binding.uploadPhotoImageView)
            // Uploaded once: a re-created view (rotation, return from the back stack) only shows it.
            if (arguments?.getBoolean("fbPhotoUploaded") == true) return@let
            // Both ids arrive as strings; toLong throws NumberFormatException on non-numeric text.
            val albumId = arguments?.getString("albumId")?.toLong()
            val id = arguments?.getString("photoId")?.toLong()
            val source = it
            val request = UploadFbPhotoRequest(albumId!!, id!!, source)
            // Uploaded for the current user, as the view model does; both callbacks are empty, so
            // the result never reaches this screen.
            Api.getInstance().uploadFbPhoto(DataController.getInstance().currentUser.id, request, {}, {})
            // Written into the fragment's own arguments, so the flag is still there when the view
            // is created again.
            arguments?.putBoolean("fbPhotoUploaded", true)

        }

        binding.toolbar.toolbarBackButtonHolder.visibility = View.GONE

        return binding.root
    }

    private fun dispatchTakePictureIntent() {
        // With no activity attached, nothing happens.
        activity?.let { activity ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                // Ensure that there's a camera activity to handle the intent
                takePictureIntent.resolveActivity(activity.packageManager)?.also {
                    // Create the File where the photo should go
                    photoFile = try {
                        // On IOException photoFile becomes null and the camera is not launched.
                        createImageFile()
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        null

                    }
                    // Continue only if the File was successfully created
                    photoFile?.also {
                        // The authority string must match a FileProvider declared by the app, or
                        // getUriForFile throws IllegalArgumentException.
                        val photoURI: Uri = FileProvider.getUriForFile(
                                activity,
                                "com.evnera.fileprovider",
                                it
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Started from the fragment, so the result comes back to this fragment's
                        // onActivityResult.
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val activity = activity ?: return photoFile!!
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // App-specific pictures folder; if it is null, createTempFile falls back to the system
        // temp directory.
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        ).apply {
            photoFile = this
            // Remember the file path
            mCurrentPhotoPath = absolutePath
        }
        }



    fun pickImage() {
        // The picked image comes back as a content URI in the result intent's data.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the user is not initialized, every result is dropped, including the camera-cancel
        // cleanup.
        if (!DataController.getInstance().checkUserInitialized(requireActivity())) return
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> {
                if (resultCode == RESULT_OK) {
                    // Needs photoFile set by createImageFile before launch or restored from saved
                    // state in onCreateView.
                    viewModel.uploadPhoto(photoFile!!)
                } else {
                    photoFile = null
                }
            }
            PICK_IMAGE_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    LoggerLocal.d(TAG, "onActivityResult OK IMAGE")
                    data ?: return
                    val uri = data.data
                    // The URI may be null and is passed on as is; nothing is uploaded while the
                    // fragment is detached.
                    context?.let { viewModel.uploadPhoto(it, uri) }
                }
            }
           else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the path is saved; onCreateView rebuilds the File from it.
        photoFile?.let { outState.putString("photoFile", it.absolutePath) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(OnboardingUploadPhotoViewModel::class.java)


        binding.uploadPhotoImageView.setOnClickListener {
            // Positions drive the when below: 0, 1 and 2 are actions, and "Cancel" at 3 falls to
            // else.
            val items = arrayOf<CharSequence>("Choose From Library", "Take Photo", "Choose from Facebook", "Cancel")
            val builder = AlertDialog.Builder(activity)
            builder.setItems(items) { dialog, item ->
                when (item) {
                    0 -> pickImage()
                    1 -> dispatchTakePictureIntent()
                    2 -> { binding.root.findNavController().navigate(R.id.action_onboardingUploadPhotoFragment_to_albumFragment2) }
                    else -> dialog.cancel()
                }
            }
            builder.show()
        }

        observePhoto()
        observeSocialLoginPhoto()

        binding.onboardingContinueBtn.setOnClickListener {
            // Skips the photo step, then leaves the screen through back navigation.
            viewModel.skipPhoto(requireContext())
            activity?.onBackPressed()
        }
    }

    fun setupNavBar() {
        // Finishes the whole activity rather than popping this fragment.
        binding.toolbar.toolbarBackButtonImageView.setOnClickListener {
            activity?.finish()
        }
    }

    private fun observePhoto() {
        (activity as? OnboardingDataCollector)?.observeUploadPhotoFromFb(viewLifecycleOwner) {
            // Only a non-null eventNotHandled value is sent to uploadSocialPhoto.
            it.eventNotHandled?.let {
                viewModel.uploadSocialPhoto(it)
            }
        }
    }

    private fun observeSocialLoginPhoto() {
        // Each non-null eventNotHandled value is loaded into the same image view the dialog opens
        // from.
        viewModel.uploadedSocialPhoto.observe(viewLifecycleOwner, Observer { eventString ->
            eventString.eventNotHandled?.let { Glide.with(this).load(it).into(binding.uploadPhotoImageView) }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the back listener is set again after each return to this
        // screen.
        setupNavBar()
    }
}
