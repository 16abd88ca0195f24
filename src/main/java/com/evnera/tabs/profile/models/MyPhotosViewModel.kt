/*
 * Holds the profile photo screen's state as LiveData fields and fills them from asynchronous Api
 * callbacks: user data, main-photo changes, deletions, privacy toggles and uploads. A photo picked
 * by content Uri is first copied into one cache file, then uploaded under the current user's id
 * from DataController. Each upload's success callback rewrites the returned URL with fixImageUrl
 * and posts it, wrapped in Event, on uploadedSocialPhoto. showPhotoUploading goes true before
 * every upload and back to false in both its success and failure callbacks. Api failures are only
 * logged or ignored; only the Uri upload path reports a problem to observers, through errorId.
 */
package com.evnera.tabs.profile.models

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.UploadFbPhotoRequest
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.MyPhotoDeletedResponse
import com.evnera.api.responses.MyPhotos
import com.evnera.api.responses.MySetPrivatePhotoResponse
import com.evnera.api.responses.PhotosItem
import com.evnera.api.responses.SocialPhotoUploadResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import java.io.File
import java.io.FileOutputStream

private const val TAG = "MyPhotosViewModel"

class MyPhotosViewModel : ViewModel() {
    val error = MutableLiveData<Event<String>>()
    /**
     * Carries string resource ids; it is set only by uploadPhoto(activity, imageUri).
     */
    val errorId = MutableLiveData<Event<Int>>()
    val user = MutableLiveData<CurrentUserResponse>()
    /**
     * Set in the same callback as user, from that response's photos list.
     */
    val photos = MutableLiveData<List<PhotosItem>>()
    val photo = MutableLiveData<MyPhotos>()
    val myPhotoDeleted = MutableLiveData<Boolean>()
    val setPrivatePhoto = MutableLiveData<Boolean>()
    val setPublicPhoto = MutableLiveData<Boolean>()
    val showPhotoUploading = MutableLiveData<Boolean>()
    /**
     * Receives the fixed URL from every upload path, both the social-photo upload and the local
     * file uploads.
     */
    val uploadedSocialPhoto = MutableLiveData<Event<String>>()

    fun getUserData(userId: Int) {
        LoggerLocal.d(TAG, "getUserData")
        Api.getInstance().getCurrentUser(userId, {
            user.value = it
            photos.value = it.photos
        }, { LoggerLocal.e(TAG, it.toString()) })
    }

    fun makePhotoMain(currentUserId: Int, photoId: Int) {
        LoggerLocal.d(TAG, "makePhotoMain")
        Api.getInstance().makePhotoMain(currentUserId, photoId, {
            photo.value = it
            LoggerLocal.e(TAG, it.toString())

        }) { LoggerLocal.e(TAG, it.toString()) }
    }

    fun removePhoto(currentUserId: Int, photoId: Int) {
        LoggerLocal.d(TAG, "makePhotoMain")
        Api.getInstance().removePhoto(currentUserId, photoId, {
            myPhotoDeleted.value = it.isDeleted
            LoggerLocal.e(TAG, it.toString())

        }) { LoggerLocal.e(TAG, it.toString()) }
    }

    fun setPrivatePhoto(currentUserId: Int, photoId: Int) {
        LoggerLocal.d(TAG, "setPhotoPrivate")
        Api.getInstance().setPrivatePhoto(currentUserId, photoId, {
            setPrivatePhoto.value = it.photo.isPrivate
            LoggerLocal.e(TAG, it.toString())

        }) { LoggerLocal.e(TAG, it.toString()) }
    }

    fun setPublicPhoto(currentUserId: Int, photoId: Int) {
        LoggerLocal.d(TAG, "setPhotoPublic")
        Api.getInstance().setPublicPhoto(currentUserId, photoId, {
            setPublicPhoto.value = it.photo.isPrivate
            LoggerLocal.e(TAG, it.toString())

        }) { LoggerLocal.e(TAG, it.toString()) }
    }

    fun uploadSocialPhoto(photoSelectionResult: FacebookPhotoSelectionResult) {
        LoggerLocal.d(TAG, "uploadSocialPhoto")
        // Set before the request so the progress indicator shows while it is in flight.
        showPhotoUploading.value = true

        Api.getInstance().uploadFbPhoto(
                DataController.getInstance().currentUser.id,
                UploadFbPhotoRequest(photoSelectionResult.albumId, photoSelectionResult.photoId,
                        photoSelectionResult.url?:""), {
            showPhotoUploading.value = false
            uploadedSocialPhoto.value = Event(fixImageUrl(it.url))
        }, {
            showPhotoUploading.value = false
        })
    }

    fun uploadPhoto(activity: Activity, imageUri: Uri?) {
        // A null Uri and a Uri that cannot be opened both report the same resource id.
        if (imageUri == null) {
            errorId.value = Event(R.string.error_cant_parse_photo_file)
            return
        }

        val file = saveToCacheFile(activity, imageUri)
        if (file == null) {
            errorId.value = Event(R.string.error_cant_parse_photo_file)
            return
        }
        // When the user is not initialized, the method returns with no error posted; this check
        // must precede the read of currentUser.id.
        if(!DataController.getInstance().checkUserInitialized(activity)) return

        showPhotoUploading.value = true

        Api.getInstance().uploadPhoto(
                DataController.getInstance().currentUser.id,
                file,
                {
                    showPhotoUploading.value = false
                    uploadedSocialPhoto.value = Event(fixImageUrl(it.url))
                },
                {
                    showPhotoUploading.value = false
                })
    }

    /**
     * Overload for a file already on disk: it skips the null and user-initialization checks.
     */
    fun uploadPhoto(file: File) {
        showPhotoUploading.value = true

        Api.getInstance().uploadPhoto(
                DataController.getInstance().currentUser.id,
                file,
                {
                    showPhotoUploading.value = false
                    uploadedSocialPhoto.value = Event(fixImageUrl(it.url))
                },
                {
                    showPhotoUploading.value = false
                })
    }

    // Removes the "{type}" placeholder and the first two characters, then prefixes the host setting's scheme
    private fun fixImageUrl(badUrl: String): String {
        LoggerLocal.d(TAG, "fixImageUrl: $badUrl")
        // Throws if fewer than two characters remain; for example "//h/p/1{type}.jpg" becomes
        // "h/p/1.jpg".
        val fixedUrl = badUrl.replace("{type}", "").let { it.substring(2, it.length) }

        LoggerLocal.d(TAG, "fixedUrl: $fixedUrl")
        return "${Api.SERVER.substringBefore("//")}//$fixedUrl"
    }

    private fun saveToCacheFile(context: Context, imageUri: Uri): File? {
        // The file name is fixed, so every call overwrites the previous copy.
        val file = File(context.cacheDir, "uploadImage.jpeg")

        if (file.exists()) file.deleteRecursively()

        file.createNewFile()

        // A null return here reaches uploadPhoto, which posts the unparseable-file error.
        val inputStream = context.contentResolver.openInputStream(imageUri) ?: return null
        val outputStream = FileOutputStream(file)

        val buffer = ByteArray(1024)
        var bytesRead = inputStream.read(buffer)
        // read returns -1 at end of stream, which ends the loop.
        while (bytesRead > 0) {
            outputStream.write(buffer, 0, bytesRead)
            bytesRead = inputStream.read(buffer)
        }

        outputStream.close()
        inputStream.close()

        return file
    }
}
