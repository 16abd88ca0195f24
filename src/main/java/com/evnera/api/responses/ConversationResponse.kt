/*
 * An answer holding a conversation's messages as NewMessageResponse items.
 */
package com.evnera.api.responses

class ConversationResponse(val messages: List<NewMessageResponse>)
