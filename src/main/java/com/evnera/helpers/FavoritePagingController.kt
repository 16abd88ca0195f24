/*
 * Loads the user's favorites page by page from Api.instance.favorites and publishes them through
 * users, with the running total in counter. getData allows only one request at a time and uses the
 * number of users already held as the offset. Each page is appended, unless reset has set clear,
 * in which case the old list is dropped first. reset also cancels the pending call, rewinds the
 * flags and empties allUsers immediately.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData
import com.evnera.api.Api
import com.evnera.api.responses.FavoritesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "FavoritePagingControl"

class FavoritePagingController(
    private val errorHandler: (Throwable) -> Unit
) {

    private var lastCall: Call<FavoritesResponse>? = null
    private var query: String? = null
    private var page = 0
    private var clear = true
    var hasMorePages = true
    private var loading = false

    val allUsers: ArrayList<FavoritesResponse.Users> = arrayListOf()
    val users: MutableLiveData<List<FavoritesResponse.Users>> = MutableLiveData()
    val counter: MutableLiveData<Int> = MutableLiveData()

    fun search(query: String?) {
        this.query = query
    }

    fun getData(currentUserId: Int) {
        LoggerLocal.d(TAG, "getData")
        if (loading) {
            return
        }
        if (!hasMorePages) {
            return
        }
        loading = true
        // The offset is allUsers.size, e.g. 40 after two pages of 20; because reset empties the
        // list, the next request starts at 0.
        this.lastCall = Api.instance.favorites(currentUserId, allUsers.size)?.apply {
            enqueue(object : Callback<FavoritesResponse> {
                override fun onFailure(call: Call<FavoritesResponse>, t: Throwable) {
                    loading = false
                    errorHandler.invoke(t)
                    LoggerLocal.d(TAG, "getData errorMessage = $t")
                }

                override fun onResponse(
                    call: Call<FavoritesResponse>,
                    response: Response<FavoritesResponse>
                ) {
                    val body = response.body()
                    if (body == null) {
                        errorHandler.invoke(Throwable("AAAA"))
                        loading = false
                        return
                    }
                    if (clear) allUsers.clear()
                    clear = false
                    allUsers.addAll(body.userList)
                    users.value = allUsers
                    // Only a hasMore value of 1 allows more requests; any other value stops
                    // getData until reset is called.
                    hasMorePages = body.hasMore == 1
                    LoggerLocal.d(TAG, "hasMore: ${body.hasMore}")
                    counter.value = allUsers.size
                    loading = false
                }
            })
        }
    }

    fun reset() {
        clear = true
        LoggerLocal.d(TAG, "reset")
        this.lastCall?.cancel()
        this.lastCall = null
        loading = false
        page = 0
        hasMorePages = true
        allUsers.clear()
    }
}
