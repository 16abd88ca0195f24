/*
 * Holds the state of the onboarding completion screen and starts its calls through the shared Api
 * instance. saveProfileData reports the result through dataSent. getMyUserData publishes the
 * loaded user to myUser. getAfterCompleteUserData stores the user in DataController's current user
 * instead, so observers of myUser are not told. A failed user load is only logged.
 */
package com.evnera.onboarding.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.requests.EditProfileRequest
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal

private const val TAG = "CompleteOnboarding"

class OnboardingCompleteFragmentViewModel:ViewModel(){
    val dataSent=MutableLiveData<Event<Boolean>>()
    val myUser=MutableLiveData<CurrentUserResponse>()

    fun saveProfileData(currentUserId:Int,editProfileRequest:EditProfileRequest){
        // dataSent emits true on success; a failure is logged and emits false.
        Api.getInstance().editProfile(currentUserId,editProfileRequest,{dataSent.value= Event(true)},{ LoggerLocal.e(TAG, " $it")
            dataSent.value = Event(false)
        })
    }

    fun getMyUserData(userId:Int){
        LoggerLocal.d(TAG,"getMyUserData")
        Api.getInstance().getCurrentUser(userId,{ myUser.value=it },{
            LoggerLocal.e(TAG, it.toString())
        })
    }

    fun getAfterCompleteUserData(userId: Int){
        LoggerLocal.d(TAG,"getMyUserData")
        Api.getInstance().getCurrentUser(userId,{ DataController.getInstance().currentUser = it },{
            LoggerLocal.e(TAG, it.toString())
        })
    }
}
