package com.evnera.api.responses

/**
 * One argument of the socket's newConversation event; only its presence is used.
 */
class NewConversationSocketResponse
