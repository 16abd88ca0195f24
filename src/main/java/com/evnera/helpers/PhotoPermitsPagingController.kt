/*
 * Loads a user's given private-photo permits page by page, appending each page to allUsers and
 * publishing the list through users. getData starts at most one request at a time, using the
 * number of users already loaded as the offset. It stops once the server reports no further pages.
 * reset cancels the pending call and restores the starting state, so the next getData begins again
 * from offset zero.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData
import com.evnera.api.Api
import com.evnera.api.responses.GivenPrivatePhotoPermissionsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "PhotoPermits"

/**
 * errorHandler receives both network failures and responses without a body; loading is cleared in
 * either case, so getData can be retried.
 */
class PhotoPermitsPagingController(private val errorHandler: (Throwable) -> Unit) {
    private var lastCall: Call<GivenPrivatePhotoPermissionsResponse>? = null

    private var loading: Boolean = false

    private var query: String? = null

    private var clear = true

    val allUsers = ArrayList<GivenPrivatePhotoPermissionsResponse.Users>()

    val users: MutableLiveData<List<GivenPrivatePhotoPermissionsResponse.Users>> = MutableLiveData()

    private var page: Int = 0

    var hasMorePages = true

    fun search(query: String?) {
        this.query = query
    }

    fun getData(currentUserId: Int) {

        LoggerLocal.d(TAG, "getData")

        // While a request is pending, further calls are dropped, so repeated triggers do not
        // request the same offset twice.
        if (loading) return

        if (!hasMorePages) return

        loading = true

        // The offset is the count already held: after two pages of 20 it is 40, and after reset it
        // is 0.
        val call = Api.getInstance()
            .privatePhotoPermits(currentUserId, allUsers.size)

        call?.enqueue(
            object : Callback<GivenPrivatePhotoPermissionsResponse> {
                override fun onFailure(call: Call<GivenPrivatePhotoPermissionsResponse>, t: Throwable) {
                    // a call reset() cancelled is ignored: loading belongs to the request after it
                    if (call.isCanceled) return
                    loading = false
                    errorHandler(t)
                    LoggerLocal.d(TAG, "getData errorMessage = $t")
                }

                override fun onResponse(call: Call<GivenPrivatePhotoPermissionsResponse>, response: Response<GivenPrivatePhotoPermissionsResponse>) {
                    val body = response.body()

                    if (body == null) {
                        errorHandler(Throwable("AAAA"))

                        loading = false
                        return
                    }

                    // clear is set only by reset, so the first page that arrives after a reset
                    // replaces the list rather than appending to it.
                    if (clear) {
                        allUsers.clear()
                    }
                    clear = false

                    allUsers.addAll(body.list)

                    // The value posted is allUsers itself, so observers receive the same list that
                    // later pages append to.
                    users.value = allUsers
                    hasMorePages = body.hasMore

                    LoggerLocal.d(TAG, "hasMore: ${body.hasMore}")

                    loading = false
                }
            }
        )

        // The call is kept so that reset can cancel it.
        lastCall = call
    }

    fun reset() {
        clear = true
        LoggerLocal.d(TAG, "reset")
        lastCall?.cancel()
        lastCall = null

        page = 0
        loading = false
        hasMorePages = true
        allUsers.clear()
    }

}
