package com.evnera.api.responses

/**
 * A page of a conversation's older messages (conversation/{me}/{other}/messages), oldest first.
 */
class MessagesResponse(val messages: List<NewMessageResponse>, val hasMore: Boolean?)
