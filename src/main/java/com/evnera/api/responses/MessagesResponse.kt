package com.evnera.api.responses

/**
 * The answer of a conversation's older messages, which nothing reads yet.
 */
class MessagesResponse
