// BUILD BRIDGE, not app code: src/main/java/com/evnera/tabs/adapters/ConversationAdapter.2.kt is on the
// exclusion list of app/pom.xml until the chat screens compile, and the helpers need its nested
// types, copied here unchanged. Delete this file when that file comes off the list.
package com.evnera.tabs.adapters

import com.evnera.api.responses.AttachmentsResponse

class ConversationAdapter {

    class Item(val id: Int?,
               val sex: String?,
               val userMessageText: String?,
               val userImage: String?,
               val attachmentsListImage: List<AttachmentsResponse>?,
               val messageType: MessageType,
               val timeAgo: Long?,
               val isSeen: Boolean? = false) {
        /**
         * id is left out of this text.
         */
        override fun toString(): String {
            return "Item(" +
                    "sex='$sex', userMessageText='$userMessageText', userImage='$userImage', " +
                    "attachmentsListImage=$attachmentsListImage, messageType=$messageType, timeAgo=$timeAgo, isSeen=$isSeen)"
        }
    }

    /**
     * The ordinal of each entry is used as the RecyclerView view type, see getItemViewType and
     * onCreateViewHolder.
     */
    enum class MessageType {
        SENDER, MY, SENDER_1_PHOTO, SENDER_2_PHOTO, SENDER_3_PHOTO,
        MY_1_PHOTO, MY_2_PHOTO, MY_3_PHOTO, TYPING
    }
}
