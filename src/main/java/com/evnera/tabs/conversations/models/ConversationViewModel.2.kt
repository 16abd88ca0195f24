package com.evnera.tabs.conversations.models

/**
 * Log tag that marks this file's messages in logcat.
 */
private const val TAG = "ConversationViewModel"
