package com.evnera.onboarding.models

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.api.Api
import com.evnera.api.requests.UploadFbPhotoRequest
import com.evnera.api.responses.SocialPhotoUploadResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.PREF_SKIP_PHOTO
import com.evnera.helpers.SettingsController
import java.io.File

private const val TAG = "OnboardingUploadVM"

/**
 * Uploads the first photo (a file, a picked content Uri or a Facebook pick); uploadedSocialPhoto
 * carries the uploaded photo's URL.
 */
class OnboardingUploadPhotoViewModel : ViewModel() {
    val uploadedSocialPhoto = MutableLiveData<Event<String>>()

    fun uploadPhoto(file: File) {
        Api.instance.uploadPhoto(DataController.instance.currentUser.id, file, ::uploaded) { LoggerLocal.e(TAG, it.toString()) }
    }

    /** Copies the picked content into the cache, so the upload works from a plain file. */
    fun uploadPhoto(context: Context, uri: Uri?) {
        val input = uri?.let { context.contentResolver.openInputStream(it) } ?: return
        val file = File(context.cacheDir, "uploadImage.jpeg")
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        uploadPhoto(file)
    }

    fun uploadSocialPhoto(result: FacebookPhotoSelectionResult) {
        Api.instance.uploadFbPhoto(DataController.instance.currentUser.id,
            UploadFbPhotoRequest(result.albumId, result.photoId, result.url), ::uploaded) { LoggerLocal.e(TAG, it.toString()) }
    }

    fun skipPhoto(context: Context) {
        SettingsController.save(PREF_SKIP_PHOTO, true, context)
    }

    // The server answers "//host/files/{type}/name": the placeholder goes, the server's scheme is put before it
    private fun uploaded(response: SocialPhotoUploadResponse) {
        uploadedSocialPhoto.value = Event(Api.SERVER.substringBefore("//") + response.url.replace("{type}", ""))
    }
}
