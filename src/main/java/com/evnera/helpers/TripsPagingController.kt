/*
 * Loads lists of trip users page by page through Api, appends each page to allUsers, and publishes
 * the list and its size through LiveData. counter doubles as the offset for the next request, so
 * each response moves the next page forward. The loading and hasMorePages flags gate getData, so
 * only one request runs at a time and none runs after the server reports no more. reset cancels
 * the running call and returns the list, the offset and the flags to their start.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData

import com.evnera.api.Api
import com.evnera.api.responses.TripsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "TripsPagingController"

/**
 * errorHandler receives network failures and responses without a body.
 */
class TripsPagingController(private val errorHandler: (Throwable) -> Unit) {
    private var loading = false
    private var page = 0
    private var query: String? = null
    private var lastCall: Call<TripsResponse>? = null
    private var clear = true
    val allUsers = arrayListOf<TripsResponse.Users>()
    val users = MutableLiveData<List<TripsResponse.Users>>()
    val counter = MutableLiveData<Int>()
    var hasMorePages = true

    fun search(query: String?) {
        this.query = query
    }

    fun getData(currentUserId: Int, countryCode: String? = null) {
        LoggerLocal.d(TAG, "getData")

        // A call made while a request is running, or after the last page, does nothing.
        if (loading || !hasMorePages) {
            return
        }

        // After two pages of 20 users, counter is 40, so the next request passes 40. After reset,
        // counter is null and the request passes 0.
        val page = counter.value ?: 0
        loading = true

        lastCall = Api.getInstance().trips(
            currentUserId,
            page,
            countryCode
        ).apply {
            // Retrofit on Android runs these callbacks on the main thread, which setting LiveData
            // values requires.
            this?.enqueue(object : Callback<TripsResponse> {
                override fun onFailure(call: Call<TripsResponse>, t: Throwable) {
                    // a call reset() cancelled is ignored: loading belongs to the request after it
                    if (call.isCanceled) return
                    loading = false
                    errorHandler(t)
                    LoggerLocal.d(TAG, "getData errorMessage = $t")
                }

                override fun onResponse(
                    call: Call<TripsResponse>,
                    response: Response<TripsResponse>
                ) {
                    val value = response.body()

                    // body() is null for unsuccessful HTTP responses as well, so these are
                    // reported as errors too.
                    if (value == null) {
                        loading = false
                        errorHandler(Throwable("AAAA"))
                        return
                    }

                    hasMorePages = value.hasMore
                    loading = false
                    allUsers.addAll(value.list)
                    // users receives the same list object that later pages keep adding to.
                    users.value = allUsers
                    counter.value = allUsers.size
                }
            })
        }
    }

    fun reset() {
        clear = true
        LoggerLocal.d(TAG, "reset")
        // Retrofit reports a cancelled call through onFailure, which ignores it.
        lastCall?.cancel()
        lastCall = null
        loading = false
        page = 0
        hasMorePages = true
        // the loaded list and the offset it gives start again too
        allUsers.clear()
        counter.value = null
    }
}
