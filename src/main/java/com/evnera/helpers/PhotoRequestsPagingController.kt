/*
 * Pages through the photo requests of a user, accumulating every page in allUsers and exposing it
 * via users. A single request runs at a time. The size of allUsers serves as the offset for the
 * next page, and hasMorePages from the last response gates any further loading. Calling reset
 * cancels the pending call and clears the state, so loading starts over from the first page.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData
import com.evnera.api.Api
import com.evnera.api.responses.PhotoRequestsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "PhotoRequests"

/**
 * errorHandler is called for a failed request and for a response whose body is null. Both paths
 * release loading.
 */
class PhotoRequestsPagingController(private val errorHandler: (Throwable) -> Unit) {
    private var lastCall: Call<PhotoRequestsResponse>? = null

    private var loading: Boolean = false

    private var query: String? = null

    private var clear = true

    val allUsers = ArrayList<PhotoRequestsResponse.Users>()

    val users: MutableLiveData<List<PhotoRequestsResponse.Users>> = MutableLiveData()

    private var page: Int = 0

    var hasMorePages = true

    fun search(query: String?) {
        this.query = query
    }

    fun getData(currentUserId: Int) {

        LoggerLocal.d(TAG, "getData")

        // The loading flag guards against overlapping requests that would ask for the same offset.
        if (loading) return

        if (!hasMorePages) return

        loading = true

        // The second argument counts the users loaded so far. For example, 15 after one page of
        // 15, and 0 right after reset.
        val call = Api.getInstance()
            .getPhotoRequests(currentUserId, allUsers.size)

        call?.enqueue(
            object : Callback<PhotoRequestsResponse> {
                override fun onFailure(call: Call<PhotoRequestsResponse>, t: Throwable) {
                    // a call reset() cancelled is ignored: loading belongs to the request after it
                    if (call.isCanceled) return
                    loading = false
                    errorHandler(t)
                    LoggerLocal.d(TAG, "getData errorMessage = $t")
                }

                override fun onResponse(call: Call<PhotoRequestsResponse>, response: Response<PhotoRequestsResponse>) {
                    val body = response.body()

                    if (body == null) {
                        errorHandler(Throwable("AAAA"))

                        loading = false
                        return
                    }

                    // After reset, the first successful response replaces the list contents; later
                    // responses append.
                    if (clear) {
                        allUsers.clear()
                    }
                    clear = false

                    allUsers.addAll(body.list)

                    // allUsers is handed to the LiveData directly, not as a copy made here.
                    users.value = allUsers
                    hasMorePages = body.hasMore

                    LoggerLocal.d(TAG, "hasMore: ${body.hasMore}")

                    loading = false
                }
            }
        )

        // Storing the call lets reset cancel the request that is in flight.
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
