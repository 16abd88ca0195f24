/*
 * Loads gallery users page by page through Retrofit and accumulates them for display. getData
 * enqueues at most one request at a time, guarded by loading and hasMorePages. Its callback
 * appends the returned users to allUsers and their ids to allUserIds, then publishes allUsers
 * through the users LiveData. reset cancels any pending call and lets loading start again, while
 * clearUsers separately empties the accumulated lists.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData
import com.evnera.api.Api
import com.evnera.api.requests.GalleryRequest
import com.evnera.api.responses.GalleryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "GalleryPagingController"

class GalleryPagingController(
    private val errorHandler: (Throwable) -> Unit
) {
    /**
     * Held so reset can cancel the request still in flight.
     */
    private var lastCall: Call<GalleryResponse>? = null
    /**
     * True from enqueue until a callback finishes; while it is set, further getData calls are
     * dropped rather than queued.
     */
    private var loading: Boolean = false
    private var page = 0

    private var query: String? = null
    /**
     * Grows across pages; only clearUsers empties it and allUserIds, reset does not.
     */
    val allUsers = ArrayList<GalleryResponse.User>()
    val allUserIds = ArrayList<Int>()

    private var clear = true
    val users = MutableLiveData<List<GalleryResponse.User>>()
    // backend has more pages
    var hasMorePages = true

    fun search(query: String?) {
        this.query = query
    }

    fun clearUsers() {
        allUsers.clear()
        allUserIds.clear()
    }

    /**
     * Which page comes back is decided by the request the caller builds; nothing here advances an
     * offset.
     */
    fun getData(galleryRequest: GalleryRequest) {
        LoggerLocal.d(TAG, "getData")

        if (loading || !hasMorePages) {
            return
        }

        loading = true
        lastCall = Api.getInstance().gallery(galleryRequest)

        LoggerLocal.d(TAG, "getData gp ${galleryRequest.locationType}")
        lastCall?.enqueue(object : Callback<GalleryResponse> {
            override fun onFailure(call: Call<GalleryResponse>, t: Throwable) {
                // a call reset() cancelled is ignored: loading belongs to the request after it
                if (call.isCanceled) return
                loading = false
                errorHandler(t)
                LoggerLocal.d(TAG, "getData errorMessage = $t")
            }

            override fun onResponse(call: Call<GalleryResponse>, response: Response<GalleryResponse>) {
                // Retrofit gives a null body for non-success status codes, which is reported as an
                // error; hasMorePages keeps its old value, so a later getData can retry.
                val result = response.body() ?: return errorHandler(Throwable("AAAA")).also {
                    loading = false
                }

                hasMorePages = result.hasMore
                loading = false
                allUsers.addAll(result.users)
                // setValue must run on the main thread, which is where Retrofit delivers callbacks
                // on Android.
                users.value = allUsers

                result.users.forEach {
                    allUserIds.add(it.id)
                }
            }
        })
    }

    fun reset() {
        clear = true
        LoggerLocal.d(TAG, "reset")
        // Retrofit reports the cancelled call through onFailure, which ignores it.
        lastCall?.cancel()
        lastCall = null
        page = 0
        loading = false
        hasMorePages = true
    }
}
