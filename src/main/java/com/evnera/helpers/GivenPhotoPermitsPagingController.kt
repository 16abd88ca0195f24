/*
 * Pages through the photo permissions the current user has given and exposes the accumulated list
 * through LiveData. getData sends one request at a time, using the number of users already held as
 * the offset. The first successful response after creation or reset replaces the list, and later
 * responses append to it. reset cancels the pending call and empties the list, so the next getData
 * starts again from offset 0.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData
import com.evnera.api.Api
import com.evnera.api.responses.GivenPrivatePhotoPermissionsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "GivenPermits"

class GivenPhotoPermitsPagingController(
        private val errorHandler: (Throwable) -> Unit
) {
    private var lastCall: Call<GivenPrivatePhotoPermissionsResponse>? = null
    private var loading: Boolean = false
    private var page = 0

    private var query: String? = null
    val allUsers = ArrayList<GivenPrivatePhotoPermissionsResponse.Users>()
    /**
     * True until a response has been applied; while set, the next successful response discards the
     * current list before adding its own users.
     */
    private var clear = true
    val users = MutableLiveData<List<GivenPrivatePhotoPermissionsResponse.Users>>()
    // backend has more pages
    var hasMorePages = true

    fun search(query: String?) {
        this.query = query
    }

    fun getData(currentUserId:Int) {
        LoggerLocal.d(TAG, "getData")

        if (loading || !hasMorePages) {
            return
        }

        loading = true
        // allUsers.size serves as the offset. For example, after two pages of 20 users the next
        // request asks from 40, and after reset it asks from 0.
        lastCall = Api.getInstance().givenPrivatePhotoPermissions(currentUserId, allUsers.size)

        lastCall?.enqueue(object : Callback<GivenPrivatePhotoPermissionsResponse> {
            override fun onFailure(call: Call<GivenPrivatePhotoPermissionsResponse>, t: Throwable) {
                // a call reset() cancelled is ignored: loading belongs to the request after it
                if (call.isCanceled) return
                loading = false
                errorHandler(t)
                LoggerLocal.d(TAG, "getData errorMessage = $t")
            }

            override fun onResponse(call: Call<GivenPrivatePhotoPermissionsResponse>, response: Response<GivenPrivatePhotoPermissionsResponse>) {
                // A missing body, as for a non-success status, goes to errorHandler and leaves the
                // list and hasMorePages untouched.
                val result = response.body() ?: return errorHandler(Throwable("AAAA")).also{
                loading = false}

                if (clear) {
                    allUsers.clear()
                }

                clear = false
                allUsers.addAll(result.list)
                users.setValue(allUsers)
                // Once the backend reports no more pages, getData returns early until reset sets
                // this back to true.
                hasMorePages = result.hasMore
                LoggerLocal.d(TAG, "hasMore: ${result.hasMore}")

                loading = false

            }
        })
    }

    fun reset() {
        clear = true
        LoggerLocal.d(TAG, "reset")
        lastCall?.cancel()
        lastCall = null
        page = 0
        loading = false
        hasMorePages = true
        // Emptying the list here resets the offset that getData derives from its size.
        allUsers.clear()
    }
}
