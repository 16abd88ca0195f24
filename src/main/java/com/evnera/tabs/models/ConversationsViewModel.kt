/*
 * Holds the state for a conversations screen: one paging controller for profile visitors, one for
 * conversations, and two server actions that ignore or delete a conversation. Errors from paging
 * and from both actions all go into errorMessage, so observers watch a single error stream.
 */
package com.evnera.tabs.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.helpers.ConversationsPagingController
import com.evnera.helpers.Event
import com.evnera.helpers.ProfileVisitorsPagingController

private const val TAG = "ConversationsViewModel"

class ConversationsViewModel: ViewModel() {

    val conversationsType = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String>()
    /**
     * Each success posts a new Event object, even though the value is always true, so repeated
     * successes still change the LiveData.
     */
    val ignoreConversationSent = MutableLiveData<Event<Boolean>>()
    val deleteConversationSent = MutableLiveData<Event<Boolean>>()

    /**
     * Paging errors post the error's message, while ignoreConversation and deleteConversation post
     * the error's toString().
     */
    val viewsPaging = ProfileVisitorsPagingController(
        errorHandler = { errorMessage.value = it.message }
    )

    val conversationsPaging = ConversationsPagingController(
        errorHandler = { errorMessage.value = it.message }
    )

    var selectedConversationId: Int? = null

    var updateRequired = true

    fun ignoreConversation(userId: Int, currentUserId: Int) {
        Api.getInstance().ignoreConversation(
            userId,
            currentUserId,
            onSuccess = {
                ignoreConversationSent.value = Event(true)
            },
            onError = {
                errorMessage.value = it.toString()
            }
        )
    }

    fun deleteConversation(userId: Int, currentUserId: Int) {
        Api.getInstance().deleteConversation(
            userId,
            currentUserId,
            onSuccess = {
                deleteConversationSent.value = Event(true)
            },
            onError = {
                errorMessage.value = it.toString()
            }
        )
    }
}
