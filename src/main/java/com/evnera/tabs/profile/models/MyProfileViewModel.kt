package com.evnera.tabs.profile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.api.Api
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.api.responses.WantsVisit
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.tabs.profile.MyProfileFragment

private const val TAG = "MyProfileViewModel"

class MyProfileViewModel : ViewModel() {
    val myUser = MutableLiveData<CurrentUserResponse>()
    val places = ArrayList<WantsVisit>()
    val allPlaces = MutableLiveData<List<WantsVisit>>()
    val paymentSent = MutableLiveData<Event<SocialLoginResponse.CurrentUser>>()

    /**
     * The same user object is read twice: as CurrentUserResponse for the fields, and as
     * SocialLoginResponse.CurrentUser for the places the user wants to visit.
     */
    fun getMyUserData(userId: Int) {
        Api.getInstance().getCurrentUser(userId, { myUser.value = it }, { LoggerLocal.e(TAG, it.toString()) })
        Api.getInstance().currentUser(userId, {
            places.clear()
            places.addAll(it.wantsVisit ?: listOf())
            allPlaces.value = places
        }, { LoggerLocal.e(TAG, it.toString()) })
    }

    fun removePlace(place: WantsVisit) {
        places.remove(place)
        allPlaces.value = places
    }

    /**
     * The server's answer also becomes DataController's social user, which the Upgrade button's
     * gate reads.
     */
    fun sendPaymentData(userId: Int, request: MyProfileFragment.PaymentRequest) {
        Api.getInstance().sendPaymentData(userId, request, {
            DataController.getInstance().socialUser = it.user
            paymentSent.value = Event(it.user)
        }, { LoggerLocal.e(TAG, it.toString()) })
    }
}
