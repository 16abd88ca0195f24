/*
 * Loads another user's profile and runs actions against it through the shared API: blocking, and
 * asking for access to private photos. getUserData fills user and photos together from one
 * response. makePrivatePhotosRequest calls getUserData again after success so both refresh. Errors
 * are only logged, and the LiveData keep their previous values.
 */
package com.evnera.tabs.userprofile.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.requests.BlockUserRequest
import com.evnera.api.responses.Photos
import com.evnera.api.responses.UserResponse
import com.evnera.helpers.LoggerLocal

import okhttp3.ResponseBody

private const val TAG = "UserViewModel"

class UserViewModel: ViewModel() {
    val user = MutableLiveData<UserResponse>()
    /**
     * Nullable because it mirrors the response's photos field, which may be set to null.
     */
    val photos = MutableLiveData<Photos?>()
    val blockedUser = MutableLiveData<ResponseBody>()
    val isPrivatePhotoRequested = MutableLiveData<Boolean>()


    fun getUserData(userId: Int) {
        LoggerLocal.d(TAG, "getUserData")
        Api.getInstance().getUser(
                userId,
                onSuccess = {
                    user.value = it
                    photos.value = it.photos
                },
                onError = {
                    LoggerLocal.e(TAG, it.toString())
                }
        )
    }

    /**
     * Parameter order is target first and acting user second, the reverse of
     * makePrivatePhotosRequest.
     */
    fun blockUser(userId: Int, currentUserId: Int) {
        val request = BlockUserRequest(userId)

        // The acting user's id goes as its own argument, while the target travels inside
        // BlockUserRequest.
        Api.getInstance().blockUser(
                currentUserId,
                request,
                onSuccess = {
                    blockedUser.value = it
                    LoggerLocal.e(TAG, "if $it")
                },
                onError = {
                    LoggerLocal.e(TAG, "else $it")
                }
        )
    }

    /**
     * On success the target's profile is fetched again, so user and photos show the state after
     * the request.
     */
    fun makePrivatePhotosRequest(currentUserId: Int, userId: Int) {
        Api.getInstance().privatePhotosRequest(
                currentUserId,
                userId,
                onSuccess = {
                    getUserData(userId)
                },
                onError = {
                    LoggerLocal.e(TAG, it.toString())
                }
        )
    }
}
