package com.evnera.tabs.conversations;

import com.evnera.tabs.adapters.ConversationAdapter;

/**
 * Carries the newest row of a chat back to the conversations list. A Java interface, so Kotlin
 * callers may use both setLastMessage(..) and the property lastMessage.
 */
public interface ConversationLastMessageController {

    ConversationAdapter.Item getLastMessage();

    void setLastMessage(ConversationAdapter.Item lastMessage);
}
