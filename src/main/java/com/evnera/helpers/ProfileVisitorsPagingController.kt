/*
 * Fetches a user's profile visitors from Api one page at a time, appends each page to allUsers and
 * publishes the growing list through users. getData sends allUsers.size as the offset. It returns
 * at once while a request is in flight or after the server reports no more pages. reset cancels
 * any pending call and empties the list, and the next successful response starts a fresh one;
 * failures and empty bodies go to errorHandler.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData

import com.evnera.api.Api
import com.evnera.api.responses.ProfileVisitorsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private val TAG = "ProfileVisitorsControl"

class ProfileVisitorsPagingController(
        private val errorHandler: (Throwable) -> Unit
) {

    private var loading = false
    private var page = 0
    private var query: String? = null
    /**
     * Kept so reset can cancel the pending request.
     */
    private var lastCall: Call<ProfileVisitorsResponse>? = null
    var hasMorePages = true

    /**
     * Grows by one page per response, and its size is the next offset: after pages of 20 and 20
     * the third request asks from 40.
     */
    val allUsers = arrayListOf<ProfileVisitorsResponse.Users>()
    val users = MutableLiveData<List<ProfileVisitorsResponse.Users>>()
    /**
     * True at start and after reset; the first successful response then empties allUsers before
     * appending, and only that one does.
     */
    private var clear = true

    fun search(query: String?) {
        this.query = query
    }

    fun getData(currentUserId: Int, unsetNew: Int) {
        LoggerLocal.d(TAG, "getData")
        if (loading || !hasMorePages) return
        loading = true
        lastCall = Api.getInstance()?.profileVisitors(
              currentUserId, allUsers.size, unsetNew
          )?.apply {
              enqueue(object : Callback<ProfileVisitorsResponse> {
                  override fun onFailure(call: Call<ProfileVisitorsResponse>, t: Throwable) {
                      // a call reset() cancelled is ignored: loading belongs to the request after it
                      if (call.isCanceled) return
                      loading = false
                      errorHandler.invoke(t)
                      LoggerLocal.d(TAG, "getData errorMessage = $t")
                  }

                  override fun onResponse(call: Call<ProfileVisitorsResponse>, response: Response<ProfileVisitorsResponse>) {
                      val data = response.body()
                      // A missing body is reported and loading is released, so a later getData can
                      // retry with allUsers and hasMorePages unchanged.
                      if (data == null) {
                          errorHandler.invoke(Throwable("AAAA"))
                          loading = false
                          return
                      }
                      if (clear) allUsers.clear()
                      clear = false

                      allUsers.addAll(data.views)
                      // Retrofit on Android runs callbacks on the main thread, which setValue
                      // requires.
                      users.value = allUsers

                      // Once false, getData does nothing until reset sets it back.
                      hasMorePages = data.hasMore == 1
                      LoggerLocal.d(TAG, "hasMore: ${data.hasMore}")
                      loading = false
                  }
              })
          }
    }

    fun reset() {
        clear = true
        LoggerLocal.d(TAG, "reset")
        lastCall?.cancel()
        lastCall = null
        loading = false
        page = 0
        hasMorePages = true
        allUsers.clear()
    }

}
