package com.evnera.tabs.conversations

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.evnera.api.Api
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.MessagesResponse
import com.evnera.api.responses.NewMessageResponse
import com.evnera.helpers.LoggerLocal
import com.evnera.tabs.adapters.ConversationAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "ConversationPagingController"

/**
 * The messages of one conversation, newest first (index 0 is the bottom row of the chat): the
 * first load, older pages before the oldest message held, messages and the typing row from the
 * socket.
 */
class ConversationPagingController(
    private val errorHandler: (Throwable) -> Unit
) {

    var isLoading = false
    private var hasMorePages = true
    private var currentUserId = -1
    private var user: GalleryResponse.User? = null
    private var lastCall: Call<MessagesResponse>? = null

    val allMessages = arrayListOf<ConversationAdapter.Item>()
    val messages = MutableLiveData<List<ConversationAdapter.Item>>()

    fun setup(currentUserId: Int, user: GalleryResponse.User) {
        this.currentUserId = currentUserId
        this.user = user
    }

    /**
     * Drops the rows held; isLoading is left as the caller set it.
     */
    fun reset() {
        lastCall?.cancel()
        allMessages.clear()
        hasMorePages = true
    }

    /**
     * The first page, oldest first as the server sends it.
     */
    fun updateMessages(messages: List<NewMessageResponse>) {
        isLoading = false
        allMessages.addAll(messages.reversed().map { toItem(it) })
        this.messages.value = allMessages
    }

    /**
     * The page of messages older than the oldest one held.
     */
    fun getData() {
        val user = user ?: return
        if (isLoading || !hasMorePages) return
        val oldestId = allMessages.lastOrNull { it.messageType != ConversationAdapter.MessageType.TYPING }?.id ?: return
        isLoading = true
        lastCall = Api.instance.getMessages(currentUserId, user.id, oldestId)?.apply {
            enqueue(object : Callback<MessagesResponse> {
                override fun onFailure(call: Call<MessagesResponse>, t: Throwable) {
                    // a call reset() cancelled is ignored: loading belongs to the request after it
                    if (call.isCanceled) return
                    isLoading = false
                    errorHandler.invoke(t)
                    LoggerLocal.d(TAG, "getData errorMessage = $t")
                }

                override fun onResponse(call: Call<MessagesResponse>, response: Response<MessagesResponse>) {
                    isLoading = false
                    val body = response.body() ?: return errorHandler.invoke(Throwable("No messages"))
                    hasMorePages = body.hasMore == true
                    allMessages.addAll(body.messages.reversed().map { toItem(it) })
                    messages.value = allMessages
                }
            })
        }
    }

    /**
     * A row from the socket, which calls from its own thread: the list changes on the main thread.
     * One typing row at most is kept, and a message replaces it.
     */
    fun addNewMessage(item: ConversationAdapter.Item) {
        Handler(Looper.getMainLooper()).post {
            val typing = item.messageType == ConversationAdapter.MessageType.TYPING
            if (!typing || !isTypingMessageAppended()) {
                allMessages.removeAll { it.messageType == ConversationAdapter.MessageType.TYPING }
                allMessages.add(0, item)
                messages.value = allMessages
            }
        }
    }

    fun isTypingMessageAppended() = allMessages.any { it.messageType == ConversationAdapter.MessageType.TYPING }

    fun removeTypingMessage(): Boolean {
        val removed = allMessages.removeAll { it.messageType == ConversationAdapter.MessageType.TYPING }
        if (removed) messages.value = allMessages
        return removed
    }

    /**
     * The row type follows the sender and the number of attachments; the partner's rows carry
     * the partner's photo.
     */
    private fun toItem(m: NewMessageResponse): ConversationAdapter.Item {
        val mine = m.senderId == currentUserId
        val count = m.attachments?.size ?: 0
        val type = when {
            count <= 0 -> if (mine) ConversationAdapter.MessageType.MY else ConversationAdapter.MessageType.SENDER
            count < 2 -> if (mine) ConversationAdapter.MessageType.MY_1_PHOTO else ConversationAdapter.MessageType.SENDER_1_PHOTO
            count < 3 -> if (mine) ConversationAdapter.MessageType.MY_2_PHOTO else ConversationAdapter.MessageType.SENDER_2_PHOTO
            else -> if (mine) ConversationAdapter.MessageType.MY_3_PHOTO else ConversationAdapter.MessageType.SENDER_3_PHOTO
        }
        return ConversationAdapter.Item(
            m.id,
            user?.sex,
            m.content,
            if (mine) "" else user?.photoUrl ?: "",
            m.attachments,
            type,
            m.sentAt,
            mine && m.isSeen == true
        )
    }
}
