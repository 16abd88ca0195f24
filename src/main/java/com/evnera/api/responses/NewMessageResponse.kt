package com.evnera.api.responses

/**
 * A chat message, as sent back by conversations/../send and pushed by the socket's newMessage
 * event. sentAt is in seconds or milliseconds; isSeen (the partner has read it) comes with a
 * conversation's messages.
 */
class NewMessageResponse(
    val id: Int?,
    val senderId: Int,
    val content: String,
    val attachments: List<AttachmentsResponse>?,
    val sentAt: Long?,
    val isSeen: Boolean? = null
)
