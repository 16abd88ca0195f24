/*
 * Runs the verification screen: it shows a title with the user's name, lets the user take a photo
 * with a camera app and uploads that photo through VerifyViewModel. onActivityCreated gets the
 * view model, restores a saved photo path, starts both observers, asks for the verification state
 * and wires the buttons. The camera writes into the file from createImageFile, which photoFile
 * keeps across saved state so onActivityResult can send it. A verified response reloads the
 * current user, which is then copied into MainActivity's view model before going back; a response
 * with a url moves to the waiting screen.
 */
package com.evnera.tabs.userprofile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentVerifyBinding
import com.evnera.helpers.DataController
import com.evnera.tabs.userprofile.models.VerifyViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * onActivityResult matches on this code to tell the camera result from other results.
 */
internal const val REQUEST_TAKE_PHOTO = 3

class VerifyFragment : Fragment() {
    lateinit var binding: FragmentVerifyBinding
    var currentUser: SocialLoginResponse.CurrentUser? = null
    private lateinit var viewModel : VerifyViewModel
    lateinit var mCurrentPhotoPath: String
    var photoFile: File? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify, container, false)
      
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.hideBottomNav()
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // With no activity, no new file is made and the current photoFile is returned.
        if (activity === null) return photoFile!!
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts random characters between the prefix and ".jpg", so two photos
        // taken within the same second still get distinct files.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            photoFile = this
            mCurrentPhotoPath = absolutePath
        }
    }

    private fun dispatchTakePictureIntent() {
        activity?.let { fragmentActivity ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                takePictureIntent.resolveActivity(fragmentActivity.packageManager)?.also {
                    // Create the File where the photo should go
                    photoFile = try {
                        createImageFile()
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        null
                    }

                    // Continue only if the File was successfully created
                    photoFile?.also {
                        // The camera app gets a content URI rather than the raw file path, and
                        // this authority string has to match a FileProvider declared for the app.
                        val photoURI: Uri = FileProvider.getUriForFile(
                                fragmentActivity,
                                "com.evnera.fileprovider",
                                it
                        )

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VerifyViewModel::class.java)
        // Restores the path written in onSaveInstanceState, so a photo taken while the fragment
        // was recreated can still be sent.
        savedInstanceState?.getString("photoFile")?.let { photoFile = File(it) }

        observePhotoUpload()
        observeCurrentUser()
        context?.let {
            currentUser = (activity as? MainActivity)?.viewModel?.currentUser?.value


            // The close button is shown only when isBlocked is false; a blocked user or a null
            // user gets no way to close.
            if (currentUser?.isBlocked == false) {
                binding.closeVerifyImageView.visibility = View.VISIBLE
                binding.closeVerifyImageView?.setOnClickListener {
                    (activity)?.onBackPressed()
                }
            } else {
                binding.closeVerifyImageView.visibility = View.GONE
            }

            val user =   (activity as? MainActivity)?.viewModel?.myUser?.value

        // Without a user, the verification request is made with id 0.
        viewModel?.getVerification(user?.id ?: 0)

            binding.verifyTitle.text =  getString(R.string.verify_title,user?.name)
            binding.verifyTakePhoto.setOnClickListener {
                dispatchTakePictureIntent()
            }
        }

    }
    private fun observePhotoUpload() {
        viewModel.verifyResponse.observe(viewLifecycleOwner, Observer { response ->
            binding.verifyProgressBar.visibility = View.GONE
            // A verified response reloads the current user, and observeCurrentUser then closes
            // this screen.
            if(response.isVerified==true){
                viewModel?.getCurrentUser(currentUser?.id ?: 0)

            }

            response.url?.let{
                // Navigating is done only while this fragment is still the current destination,
                // because the action exists only from verifyFragment.
                if (binding.root.findNavController().currentDestination?.id == R.id.verifyFragment) {
                    binding.root.findNavController().navigate(
                        R.id.action_verifyFragment_to_verifyWaitingFragment,
                        bundleOf("url" to response.url.toString())
                    )

                }
            }
        })
    }
    private fun observeCurrentUser() {
        viewModel.currentUser.observe(viewLifecycleOwner, Observer { response ->
            (activity as? MainActivity)?.viewModel?.currentUser?.value = response
            activity?.onBackPressed()
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The activity may be made again while the camera is open; the result then needs the file.
        photoFile?.let { outState.putString("photoFile", it.path) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nothing below runs unless the DataController check passes.
        if (!DataController.instance.checkUserInitialized(requireActivity())) return
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // The progress bar stays visible until the verifyResponse observer hides it.
                binding.verifyProgressBar.visibility = View.VISIBLE
                photoFile?.let {
                    viewModel.sendVerification(it)
                }
            } else {
                // A cancelled or failed capture drops the file, so it is neither sent nor saved in
                // state.
                photoFile = null
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
