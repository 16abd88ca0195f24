/*
 * Keeps the last row of a chat in one nullable field; the getter returns whatever the setter last
 * stored, and null before any call.
 */
package com.evnera.tabs.conversations

import com.evnera.tabs.adapters.ConversationAdapter

class ConversationLastMessageControllerImpl : ConversationLastMessageController {

    private var lastMessage: ConversationAdapter.Item? = null

    override fun getLastMessage(): ConversationAdapter.Item? = lastMessage

    override fun setLastMessage(lastMessage: ConversationAdapter.Item?) {
        this.lastMessage = lastMessage
    }
}
