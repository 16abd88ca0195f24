/*
 * Defines a contract for publishing a Facebook photo selection and letting a lifecycle owner
 * observe it, with each result wrapped in an Event.
 */
package com.evnera.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.evnera.onboarding.models.FacebookPhotoSelectionResult

interface PhotoUploadDataCollector {
    fun observeUploadPhotoFromFb(
        owner: LifecycleOwner,
        observer: Observer<Event<FacebookPhotoSelectionResult>>
    )
    fun uploadPhotoFromFb(facebookPhotoSelectionResult: FacebookPhotoSelectionResult)
}
