/*
 * Loads conversations page by page from Api.instance.getConversations and publishes the growing
 * list through the conversations LiveData. getData sends one request at a time. It passes counter,
 * the number of items already held, as the offset, along with the stored search query. onResponse
 * appends the page and writes the new size back into counter. reset cancels the pending call and
 * rewinds counter, hasMorePages and clear, so the next successful page replaces the list instead
 * of extending it. updateConversation edits an entry that is already loaded and moves it to the
 * top.
 */
package com.evnera.helpers

import androidx.lifecycle.MutableLiveData
import com.evnera.api.Api
import com.evnera.api.responses.ConversationsResponse
import com.evnera.tabs.adapters.ConversationAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "ConversationsPagingController"

class ConversationsPagingController(
    private val errorHandler: (Throwable) -> Unit
) {

    /**
     * Set to false when a response reports no further pages; getData then returns at once until
     * reset sets it back to true.
     */
    var hasMorePages = true
    private var loading = false
    private var lastCall: Call<ConversationsResponse>? = null
    private var query: String? = null
    /**
     * Offset sent with each request; after a successful page it equals allConversation.size, e.g.
     * 20 after a first page of 20 items.
     */
    private var counter = 0
    /**
     * Set by reset so that the first response afterwards empties the old list before adding to it;
     * until then the previous items stay visible.
     */
    private var clear = true

    val conversations: MutableLiveData<List<ConversationsResponse.Users>> = MutableLiveData()

    val allConversation: ArrayList<ConversationsResponse.Users> = arrayListOf()

    /**
     * Only stores the term; nothing is requested until the next getData call.
     */
    fun search(query: String?) {
        this.query = query
    }

    fun getData(currentUserId: Int, type: String?) {
        LoggerLocal.d(TAG, "getData")
        if (loading) {
            return
        }
        if (!hasMorePages) {
            return
        }
        loading = true
        LoggerLocal.d(TAG, "after return")
        this.lastCall = Api.instance.getConversations(currentUserId, type, query, counter)?.apply {
            enqueue(object : Callback<ConversationsResponse> {
                override fun onFailure(call: Call<ConversationsResponse>, t: Throwable) {
                    // a call reset() cancelled is ignored: loading belongs to the request after it
                    if (call.isCanceled) return
                    loading = false
                    errorHandler.invoke(t)
                    LoggerLocal.d(TAG, "getData errorMessage = $t")
                }

                override fun onResponse(
                    call: Call<ConversationsResponse>,
                    response: Response<ConversationsResponse>
                ) {
                    val body = response.body()
                    if (body == null) {
                        errorHandler.invoke(Throwable("AAAA"))
                        loading = false
                        return
                    }
                    loading = false
                    if (clear){
                        allConversation.clear()
                        clear = false
                    }
                    hasMorePages = body.hasMore == true
                    LoggerLocal.d(TAG, "hsMore: $hasMorePages")
                    allConversation.addAll(body.list)
                    // The same ArrayList instance is posted every time, so observers receive the
                    // list that keeps being mutated, not a copy.
                    conversations.value = allConversation
                    counter = allConversation.size
                }
            })
        }
    }

    fun reset() {
        lastCall?.cancel()
        clear = true
        counter = 0
        hasMorePages = true
        loading = false
    }

    fun updateConversation(
        conversationId: Int,
        lastMessage: ConversationAdapter.Item?
    ) {
        lastMessage ?: return
        // A null message or an unknown id changes nothing; a found item takes the message text and
        // time, is marked read and is moved to index 0.
        val item = allConversation.find { it.id == conversationId } ?: return
        item.content = lastMessage.userMessageText ?: ""
        item.timeAgo = lastMessage.timeAgo ?: 0L
        item.isUnread = false
        allConversation.remove(item)
        allConversation.add(0, item)
        conversations.value = allConversation
    }
}
