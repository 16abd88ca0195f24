/*
 * Hosts the onboarding screens and implements OnboardingDataCollector by handing every call to one
 * activity-scoped OnboardingActivityViewModel, so fragments in this activity can pass location and
 * Facebook photo choices to each other. A fragment posts a value through addLocation or
 * uploadPhotoFromFb, and any fragment that registered through the matching observe method receives
 * it wrapped in an Event. The view model is only assigned in onCreate, so the contract methods
 * must not be called before then.
 */
package com.evnera.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.evnera.R
import com.evnera.api.Api
import com.evnera.databinding.ActivityOnboardingBinding
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.onboarding.contracts.OnboardingDataCollector
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import com.evnera.tabs.profile.MyProfileFragment

private const val TAG = "OnboardingActivity"

class OnboardingActivity : AppCompatActivity(), OnboardingDataCollector {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OnboardingActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Api.getInstance().addActivity(this)
        LoggerLocal.d(TAG, "onCreate()")
        var binding: ActivityOnboardingBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_onboarding
        )

        // Scoped to the activity, so every fragment reaching it through this activity shares the
        // same instance, and it survives configuration changes.
        viewModel =
            ViewModelProvider(this).get(OnboardingActivityViewModel::class.java)
    }

    override fun isLocationAdded(): Boolean {
        return viewModel.isLocationAdded
    }

    override fun addLocation(location: MyProfileFragment.Location) {
        viewModel.addLocation(location)
    }

    /**
     * pull by OnboardingDestinationFragment
     */
    override fun observeLocation(
        owner: LifecycleOwner,
        observer: androidx.lifecycle.Observer<Event<MyProfileFragment.Location>>
    ) {
        // The observer is tied to owner, so it is removed when that lifecycle is destroyed.
        viewModel.observeLocation(owner, observer)
    }

    override fun uploadPhotoFromFb(facebookPhotoSelectionResult: FacebookPhotoSelectionResult) {
        viewModel.uploadPhotoFromFb(facebookPhotoSelectionResult)
    }

    override fun observeUploadPhotoFromFb(
        owner: LifecycleOwner,
        observer: androidx.lifecycle.Observer<Event<FacebookPhotoSelectionResult>>
    ) {
        viewModel.observeUploadPhotoFromFb(owner, observer)
    }


}
