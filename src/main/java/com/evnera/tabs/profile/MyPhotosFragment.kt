/*
 * Shows the signed-in user's photos in a two-column grid and lets them add, delete, make main, or
 * switch privacy on photos through MyPhotosViewModel. New photos come from the gallery, from the
 * camera, or from a Facebook selection relayed by the host activity. Each action calls the view
 * model, and the observers registered in onActivityCreated reload the user data and refresh the
 * adapter when results arrive. For the camera, the target file is kept in photoFile and saved to
 * the instance state, so the result can still be uploaded after the fragment is recreated. The
 * view model must be fetched before any observer is attached.
 */
package com.evnera.tabs.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentMyPhotosBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.PhotoUploadDataCollector
import com.evnera.helpers.ToolbarOption
import com.evnera.tabs.profile.adapters.MyPhotosAdapter
import com.evnera.tabs.profile.models.MyPhotosViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MyPhotosFragment : Fragment() {

    /**
     * Assigned in onCreateView; as a lateinit it throws if read before the view is inflated.
     */
    private lateinit var binding: FragmentMyPhotosBinding
    /**
     * Created in bindData; every caller reaches it through safe calls.
     */
    var myPhotosAdapter: MyPhotosAdapter? = null
    private lateinit var viewModel: MyPhotosViewModel
    lateinit var mCurrentPhotoPath: String
    /**
     * Camera target file: set just before the camera is launched, cleared when the capture is
     * cancelled, and carried across recreation by onSaveInstanceState and onCreate.
     */
    var photoFile:File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_my_photos,container,false)


        return binding.root
    }

    //Setup navigation bar
    fun setupNavBar(){
        // The toolbar is changed only when the host is MainActivity; any other host is left as it
        // is.
        activity?.let {
            if(it is MainActivity){
                it.setupNavigationBar("My Photos", ToolbarOption.BACK)
            }
        }
    }


    //method to take picture
    private fun dispatchTakePictureIntent() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {activity->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                // Ensure that there's a camera activity to handle the intent
                takePictureIntent.resolveActivity(activity.packageManager)?.also {

                    // Create the File where the photo should go
                    photoFile = try {
                        createImageFile()
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        null
                    }

                    photoFile?.also {
                        // The authority must match a FileProvider declared for the app;
                        // getUriForFile throws IllegalArgumentException if the file lies outside
                        // that provider's configured paths.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            activity,
                            "com.evnera.fileprovider",
                            it
                        )

                        // With EXTRA_OUTPUT the camera writes the image into photoFile, which is
                        // why the request-3 branch of onActivityResult reads the file and not the
                        // result intent.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Request code 3 sends the result to the camera branch of
                        // onActivityResult.
                        this@MyPhotosFragment.startActivityForResult(takePictureIntent, 3)
                    }
                }
            }
        }
    }

    //create file to store picture
    private fun createImageFile():File{
        val activity = activity ?: return photoFile!!
        // The timestamp is precise only to the second, but createTempFile adds a random part to
        // the name, so two shots in the same second still get different files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        // This is the app-specific external pictures directory; if it is null, createTempFile
        // falls back to the system temp directory.
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        photoFile=File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        )
        mCurrentPhotoPath = photoFile!!.absolutePath
        return photoFile as File
    }

    //pick image from gallery
    fun pickImage(){
        // ACTION_PICK on the MediaStore images URI returns the chosen image's content URI in
        // data.data, and request code 151 sends it to the gallery branch.
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ),
            151
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The codes match those used when launching: 151 from pickImage and 3 from
        // dispatchTakePictureIntent. Any other code goes to the superclass.
        when (requestCode) {
            151 ->

                if (resultCode == Activity.RESULT_OK) {
                    LoggerLocal.d("MyProfileFragment", "onActivityResult OK IMAGE")
                    data?.let {
                        // The picked URI is passed to the view model unchanged, together with the
                        // activity.
                        viewModel.uploadPhoto(requireActivity(), data.data)
                    }
                }

            3 ->

                if (resultCode == Activity.RESULT_OK) {
                    val file = photoFile
                    // Relies on photoFile being set by dispatchTakePictureIntent, or restored in
                    // onCreate. The result intent carries no image here.
                    viewModel.uploadPhoto(file!!)
                } else {
                    // Clearing the file on cancel keeps the saved instance state from carrying a
                    // path the camera never wrote to.
                    photoFile = null
                }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
        }

    private fun observeSocialLoginPhoto(){
        Log.e("MyProfileFragment", "observeSocialLoginPhoto")
        // Acts only when eventNotHandled returns a value, and then reloads the user data so the
        // grid shows the social photo.
        viewModel.uploadedSocialPhoto.observe(viewLifecycleOwner,{
            it.eventNotHandled?.let { uploadImage ->
                Log.e(TAG, "observeSocialLoginPhoto $uploadImage")
                // The user id falls back to 0 when the host is not MainActivity or has no current
                // user. The same fallback is used wherever the id is read in this class.
                val userId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                viewModel.getUserData(userId)
            }
        })
    }



    private fun observeFacebookPhotoSelected() {
        (activity as? PhotoUploadDataCollector)?.apply {
            observeUploadPhotoFromFb(viewLifecycleOwner, {
                it.eventNotHandled?.let {
                    viewModel.uploadSocialPhoto(it)
                    val userId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                    viewModel.getUserData(userId)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera may outlive this process; the path saved below brings photoFile back.
        savedInstanceState?.getString("photoFile")?.let { photoFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when a camera file exists, so onCreate restores photoFile only in that
        // case.
        photoFile?.let { outState.putString("photoFile", it.absolutePath) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        viewModel= ViewModelProviders.of(this).get(MyPhotosViewModel::class.java)
        //Load the current user's data
        val id= (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
        // The load starts before the observers are attached; LiveData hands the latest value to an
        // observer once it becomes active, so the result is not missed.
        viewModel.getUserData(id)
        observeData()
        observePhotosChanged()
        observeMainPhotoChanged()
        observeRemovedPhoto()
        observePrivatePhoto()
        observePublicPhoto()
        observeSocialLoginPhoto()
        observeFacebookPhotoSelected()
        // The adapter is built after the observers are registered; each observer reaches it
        // through safe calls.
        bindData()
    }


    //Set up the photos adapter and grid
    private fun bindData() {
        // Each photo action shows the progress bar; observeData hides it again when the reloaded
        // user arrives.
        myPhotosAdapter = MyPhotosAdapter(
            onMainPhotoUserClicked = {
                binding.myPhotosProgressBar?.visibility=View.VISIBLE
                val userId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                viewModel.makePhotoMain(userId, it.id) //Sets the specified photo as main photo
                LoggerLocal.e(TAG, "make main $it")
            },
            onDeletePhotoUserClicked = {
                binding.myPhotosProgressBar?.visibility=View.VISIBLE
                val userId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                viewModel.removePhoto(userId, it.id) //deletes the specified photo
                LoggerLocal.e(TAG, "delete photo $it")
            },
            onSetPrivatePhotoClicked = { model ->
                binding.myPhotosProgressBar?.visibility=View.VISIBLE
                val userId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                 if (model.isPrivate) {
                     viewModel.setPublicPhoto(userId, model.id) //Sets the specified photo as public
                }else{
                     viewModel.setPrivatePhoto(userId, model.id) //Sets the specified photo as private
                }
                LoggerLocal.e(TAG, "Set private photo $model")
            },
            onUploadClicked = { clicked ->
                if (clicked) {
                    // The position of each item sets the index i matched below: 0 gallery, 1
                    // camera, 2 Facebook. Cancel at 3 falls into the else branch.
                    val items: Array<CharSequence> = arrayOf(
                        "Choose From Library",
                        "Take Photo",
                        "Choose from Facebook",
                        "Cancel"
                    )
                    AlertDialog.Builder(getActivity())
                        .setItems(items,
                            DialogInterface.OnClickListener { dialogInterface, i ->
                                when(i){
                                    0-> pickImage() //open gallery
                                    1 -> dispatchTakePictureIntent() //Open Camera
                                    // The Facebook option goes to the profile album screen through
                                    // navigation instead of starting an activity for a result.
                                    2 -> binding.root.findNavController().navigate(R.id.action_myPhotosFragment_to_profileAlbumFragment)
                                    else -> dialogInterface.cancel()
                                }
                            })
                        .show()

                }
            }
        )
        // A two-column vertical grid.
        binding.myPhotosRecyclerView?.layoutManager =
            GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        binding.myPhotosRecyclerView?.adapter = myPhotosAdapter
    }


    //Observes the loaded user data
    private fun observeData(){
        viewModel.user.observe(viewLifecycleOwner, {

            // Each reloaded user replaces the whole adapter list, and notifyDataSetChanged redraws
            // every cell.
            myPhotosAdapter?.setPhotos(it.photos) //Sets user photos on recyclerview
            myPhotosAdapter?.notifyDataSetChanged()
            binding.myPhotosProgressBar?.visibility = View.GONE
            (activity as MainActivity).viewModel?.updateCurrentUserPhotos(it)
        })

    }

    //Observes changes to the photo list
    private fun observePhotosChanged(){
        // Unlike observeData, this sets the list directly without reloading the user or hiding the
        // progress bar.
        viewModel.photos.observe(viewLifecycleOwner, {
            myPhotosAdapter?.setPhotos(it)
            myPhotosAdapter?.notifyDataSetChanged()
        })
    }

    //Observes main photo changes
    private fun observeMainPhotoChanged(){
        // Any emission triggers a reload, whatever the value.
        viewModel.photo.observe(viewLifecycleOwner, {
            val id = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
            viewModel.getUserData(id) //Refreshes view

        })
    }

    //Observes removed photos
    private fun observeRemovedPhoto(){
        viewModel.myPhotoDeleted.observe(viewLifecycleOwner, {
            // Only a true value triggers a reload.
            if(it){
                val id = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                viewModel.getUserData(id)  //Refreshes view
            }
        })
    }

    //Observes photos set as private
    private fun observePrivatePhoto(){
        viewModel.setPrivatePhoto.observe(viewLifecycleOwner,{
            if(it){
                val id = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                viewModel.getUserData(id)  //Refreshes view
            }
        })
    }

    //Observes photos set as public
    private fun observePublicPhoto(){
        viewModel.setPublicPhoto.observe(viewLifecycleOwner,{
            if(it == false){
                val id = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
                viewModel.getUserData(id)  //Refreshes view
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the toolbar title and back option are set
        // again after other screens change them.
        setupNavBar()
    }

    companion object{
        /**
         * Log tag used by the observers and the adapter callbacks.
         */
        private const val TAG = "MyPhotosFragment"
    }

}
