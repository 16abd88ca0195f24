package com.evnera.tabs.adapters

/**
 * Log tag for messages written from this adapter file.
 */
private const val TAG = "ConversationAdapter"
