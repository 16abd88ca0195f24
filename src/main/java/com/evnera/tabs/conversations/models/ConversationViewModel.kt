/*
 * Backs a one-to-one conversation screen. It loads message history through Api into a
 * ConversationPagingController, listens on SocketManager for new-message and typing events for the
 * current converser, and handles sending, blocking and photo attachment uploads. setup should run
 * first: it stores the user and currentUserId that the socket callback uses to choose message
 * types and avatars, loads the conversation, and starts a self-rescheduling main-looper runnable
 * that drops a stale typing cell. Attachment flow: createImageFile or uploadPhoto produces a file,
 * uploadAttachment puts the server response into attachments, and addToArray moves that response
 * into the pending lists. Results reach the UI only through the LiveData fields.
 */
package com.evnera.tabs.conversations.models

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.BlockUserRequest
import com.evnera.api.requests.SendMessageRequest
import com.evnera.api.responses.AttachmentsResponse
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.NewMessageResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.SocketEvent
import com.evnera.helpers.SocketManager
import com.evnera.tabs.adapters.ConversationAdapter
import com.evnera.tabs.conversations.ConversationPagingController
import io.socket.emitter.Emitter
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

private const val TAG = "ConversationViewModel"

class ConversationViewModel : ViewModel() {
    companion object {
        /**
         * Milliseconds compared with now minus lastTypingMsgGet. Because the cleanup runnable
         * checks every 3000 ms, a typing cell survives roughly 4 to 7 seconds after the last
         * typing event.
         */
        private const val TIME_BEFORE_DELETE = 4000 // изчистваме typing message след 4 сек
    }

    var isSetupRequired = true
    val user = MutableLiveData<GalleryResponse.User>()
    val showAttachmentProgressBar = MutableLiveData<Boolean>()
    /**
     * Holds the message list that this class resets, fills from history and appends socket items
     * to.
     */
    var paging = ConversationPagingController(::showError)
    /**
     * Stays -1 until getConversation sets it, and it is copied into socket subscription data, so
     * the socketListen methods should be called after getConversation.
     */
    var converserId = -1
    var attachments = MutableLiveData<AttachmentsResponse>()
    /**
     * Each emission carries the pendingAttachments instance itself, not a copy.
     */
    var attachmentIds = MutableLiveData<ArrayList<AttachmentsResponse>>()
    val errorId = MutableLiveData<Event<Int?>>()
    var pendingAttachments = arrayListOf<AttachmentsResponse>()
    /**
     * Holds attachment ids, kept in step with pendingAttachments by addToArray and
     * removeFromArray.
     */
    var arrayAttachmentIds = arrayListOf<Int>()

    var currentPhotoPath: String? = null
    var photoFile: File? = null

    val messageSent = MutableLiveData<Boolean>()

    val scrollToBottom = MutableLiveData<Event<Boolean>>()

    /**
     * Set only by setup; the socket callback compares it with senderId, and handleTakePhotoRequest
     * uploads under it.
     */
    private var currentUserId = -1

    val blockedUser = MutableLiveData<ResponseBody>()
    var newMessageEvent: SocketEvent? = null
    var newTypingEvent: SocketEvent? = null
    /**
     * Set true whenever a socket item is appended; nothing in this class clears it.
     */
    var hasNewMessages = false

    fun blockUser(userId: Int, currentUserId: Int){
        val blockUserRequest = BlockUserRequest(
            blockUser = userId
        )
        // On success the response body goes to blockedUser; a failure is only logged.
        Api.instance.blockUser(currentUserId, blockUserRequest, {
            blockedUser.value = it

        }, {
            LoggerLocal.e("ConversationViewModel", "throw $it")
        })
    }
    fun uploadAttachment(currentUserId: Int, photoFile: File?) {
        if (photoFile == null) {
            return
        }
        // The progress bar is hidden on both success and failure; only success replaces
        // attachments.
        Api.instance.uploadAttachment(currentUserId, photoFile, {
            attachments.value = it
            showAttachmentProgressBar.value = false
        }, {
            showAttachmentProgressBar.value = false
               })
    }
     fun addToArray(){
        // Copies the latest upload response into both pending lists. Before any upload it adds id
        // 0 and an empty AttachmentsResponse, and calling it twice adds the same response twice.
        arrayAttachmentIds.add(attachments.value?.id ?: 0)
        pendingAttachments.add(attachments.value ?: AttachmentsResponse(0, ""))
        attachmentIds.value = pendingAttachments
    }
     fun removeFromArray(attachment: AttachmentsResponse){
                // Both removals drop only the first matching element.
                arrayAttachmentIds.remove(attachment.id)
                pendingAttachments.remove(attachment)
                attachmentIds.value = pendingAttachments
    }
    fun clearAttachments() {
         // Replaces the lists with new instances, so the list previously emitted through
         // attachmentIds keeps its old contents.
         arrayAttachmentIds = arrayListOf()
         pendingAttachments = arrayListOf()
        attachmentIds.value = arrayListOf()
    }

    fun getConversation(currentUserId: Int, userId: Int) {
        LoggerLocal.e("ConversationViewModel", "getConversation() converserId $converserId")
        LoggerLocal.d("ConversationViewModel", "getConversationData")
        converserId = userId
        paging.isLoading = true

        // Paging is reset before the request and again when it succeeds, then filled with
        // it.messages.
        paging.reset()
        LoggerLocal.e("ConversationViewModel", "getConversation() after converserId $converserId")
        Api.instance.getConversation(currentUserId, userId, {
            paging.reset()

            paging.updateMessages(it.messages)
            // Event wraps the flag so observers can handle the scroll once.
            scrollToBottom.value = Event(true)
        }, {
            LoggerLocal.e("ConversationViewModel", "$it")
        })
    }

    fun socketListenTyping() {
        LoggerLocal.e("ConversationViewModel", "socketListenTyping() converserId $converserId")
        LoggerLocal.d("ConversationViewModel", "socketListenTyping")
        // apply mutates the SocketEvent.CurrentlyTyping instance itself, so the data and callback
        // set here remain on it for later users such as closeSockets.
        SocketManager.getSharedInstance().startListening(SocketEvent.CurrentlyTyping.apply {
            this.data = JSONObject().put("converserId", converserId)
            this.callback = Emitter.Listener {
                LoggerLocal.d(
                    "ConversationViewModel",
                    "socketListenTyping: ${Arrays.toString(it)}"
                )
                // добавя typing message
                lastTypingMsgGet = System.currentTimeMillis()
                // Every typing event calls generateTypingEvent, which appends a typing cell; the
                // returned value is stored but the listener was already registered above.
                newTypingEvent = generateTypingEvent(converserId)
            }
        })
    }
    fun socketListenNewMessage(){
                LoggerLocal.d("ConversationViewModel", "socketListenNewMessage converserId: $converserId")
                // The listener captures the converserId current at this call.
                newMessageEvent = generateNewMessageEvent(converserId)
                SocketManager.getSharedInstance().startListening(newMessageEvent)
    }

    fun closeSockets() {
        LoggerLocal.d("ConversationViewModel", "closeSockets")
        // data is rebuilt with the current converserId so stopListening sees the same payload the
        // subscriptions used.
        SocketManager.getSharedInstance().stopListening(SocketEvent.CurrentlyTyping.apply {
            this.data = JSONObject().put("converserId", converserId)
        })

        SocketManager.getSharedInstance().stopListening(SocketEvent.NewMessage.apply {
            this.data = JSONObject().put("converserId", converserId)
        })
    }

    // добавя "типинг" съобщение в списъка
    private fun generateTypingEvent(converserId: Int): SocketEvent {
        LoggerLocal.e("ConversationViewModel", "generateTypingEvent() converserId $converserId")
        // Returned unchanged; the useful effect of this method is the typing cell appended below.
        val msg =  SocketEvent.CurrentlyTyping
        try {
            val typingItem = ConversationAdapter.Item(
                null,
                null,
                null,
                null,
                null,
                ConversationAdapter.MessageType.TYPING,
                null,
                false
            )
            hasNewMessages = true
            paging.addNewMessage(typingItem)
            // The LiveData update is posted to the main looper because setValue must run on the
            // main thread.
            Handler(Looper.getMainLooper()).post {
                scrollToBottom.value = Event(true)
            }
        } catch (e: Exception) {
            LoggerLocal.e("ConversationViewModel", "$e")
        }

        return msg;
    }

    /**
     * Timestamp of the last typing event; 0 after a typing cell has been removed.
     */
    private var lastTypingMsgGet: Long = 0
    private fun generateNewMessageEvent(converserId: Int): SocketEvent {
        LoggerLocal.e("ConversationViewModel", "generateNewMessageEvent() converserId $converserId")
        val msg =  SocketEvent.NewMessage
            msg.apply {
                this.data = JSONObject().put("converserId", converserId)
                this.callback = Emitter.Listener {
                    val gson = GsonBuilder().create()
                    // Arrays.toString joins the listener arguments into "[..., ...]", which Gson
                    // parses as a JSON array of NewMessageResponse; only the first element is
                    // used.
                    val messageStruct = gson.fromJson(Arrays.toString(it), Array<NewMessageResponse>::class.java)
                    val messages = messageStruct.toList()
                    LoggerLocal.d(
                        "ConversationViewModel",
                        "socketListenNewMessage: ${Arrays.toString(it)}"
                    )
                    try {
                        // An empty array throws here, and the catch below logs it, so nothing is
                        // appended.
                        val m = messages[0]
                        LoggerLocal.d(
                            "ConversationViewModel",
                            "socketListenNewMessage :currentUserId: $currentUserId " + "messageSender: ${m.senderId}"
                        )
                        // типът зависи от това дали ние сме подателят и от броя на прикачените снимки
                      val count =   m.attachments?.size ?: 0

                        // Example: with currentUserId 5, a message from sender 5 with 2
                        // attachments becomes MY_2_PHOTO, while sender 7 with 4 attachments
                        // becomes SENDER_3_PHOTO, because three or more share one type.
                        val messageType = if (currentUserId == m.senderId) when {
                            count <= 0 -> ConversationAdapter.MessageType.MY
                            count < 2 -> ConversationAdapter.MessageType.MY_1_PHOTO
                            count < 3 -> ConversationAdapter.MessageType.MY_2_PHOTO
                            else -> ConversationAdapter.MessageType.MY_3_PHOTO
                        } else when {
                            count <= 0 -> ConversationAdapter.MessageType.SENDER
                            count < 2 -> ConversationAdapter.MessageType.SENDER_1_PHOTO
                            count < 3 -> ConversationAdapter.MessageType.SENDER_2_PHOTO
                            else -> ConversationAdapter.MessageType.SENDER_3_PHOTO
                        }

                        LoggerLocal.d("ConversationViewModel","messageType: $messageType")

                        // снимката на събеседника се слага само за съобщения от него
                        val userPhoto = if (currentUserId != m.senderId) {
                            // Falls back to an empty string when setup has not stored a user.
                            user.value?.photoUrl ?: ""
                        } else {
                            ""
                        }

                        val message = ConversationAdapter.Item(
                            m.id,
                            "",
                            m.content.toEmoji(),
                            userPhoto,
                            m.attachments,
                            messageType,
                            m.sentAt,
                            false
                        )

                        hasNewMessages = true
                        paging.addNewMessage(message)
                        Handler(Looper.getMainLooper()).post {
                            scrollToBottom.value = Event(true)
                        }
                    } catch (e: Exception) {
                        LoggerLocal.e("ConversationViewModel", "$e")
                    }
                }
            }
        return msg;
    }

     /**
      * Replacements run in the order listed and are case-sensitive, so ":P" is left as is. ":D"
      * and "(laugh)" produce the same sequence, as do "(blush)" and "(chuckle)". The inserted
      * sequences contain no ASCII, so a later pattern cannot match text produced by an earlier
      * one.
      */
     fun String.toEmoji(): String {
        return this
            .replace(":)", "\uD83D\uDE42")
            .replace(";)", "\uD83D\uDE09")
            .replace("(blush)", "\uD83D\uDE0A")
            .replace(":D", "\uD83D\uDE00")
            .replace("(cool)", "\uD83D\uDE0E")
            .replace("(laugh)", "\uD83D\uDE00")
            .replace("(kiss)", "\uD83D\uDE18")
            .replace("(love)", "\uD83D\uDE0D")
            .replace("(rolleyes)", "\uD83D\uDE44")
            .replace(":p", "\uD83D\uDE1B")
            .replace("(angel)", "\uD83D\uDE07")
            .replace("(amazed)", "\uD83D\uDE28")
            .replace("(angry)", "\uD83D\uDE21")
            .replace(":(", "\uD83D\uDE41")
            .replace("(dazed)", "\uD83E\uDD2A")
            .replace("(wave)", "\uD83D\uDC4B")
            .replace("(clap)", "\uD83E\uDD17")
            .replace("(chuckle)", "\uD83D\uDE0A")
            .replace("(rofl)", "\uD83E\uDD23")
    }
     fun sendMessage(currentUserId: Int, userId: Int, sendMessageRequest: SendMessageRequest) {
        Api.instance.sendMessage(currentUserId, userId, sendMessageRequest, {
            // Success only sets messageSent; the conversation list is not touched here, and a
            // failure is only logged.
            messageSent.value = true
        }, {
            LoggerLocal.e("SendMessage", "onFail")
        })
    }

    fun setup(currentUserId: Int?, user: GalleryResponse.User?) {
        if (user != null) {
            // Marking the conversation as read needs an initialised DataController user and passes
            // only a success callback.
            if (DataController.instance.isUserInitialised) {
                Api.instance.markConversationsAsRead(
                    user.id,
                    DataController.instance.currentUser.id,
                    {
                        LoggerLocal.d("ConversationViewModel", "Success")
                    })
            }

            this.user.value = user

            if (currentUserId != null) {
                // Paging is set up before getConversation resets and fills it.
                paging.setup(
                    currentUserId,
                    user
                )

                this.currentUserId = currentUserId
                getConversation(currentUserId, user.id)
            }
        }

        // моментен хак за да си чистиме typing messages
        mainHandler.removeCallbacks(tryRemoveTypingCell)
        mainHandler.post(tryRemoveTypingCell)
    }

    /**
     * Initialised at construction, before any setup call can use it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Example: a typing event at t=10000 survives the check at 12000 (2000 ≤ 4000) and is removed
     * at 15000 (5000 > 4000).
     */
    private val tryRemoveTypingCell = object : Runnable {
        override fun run() {
            if (paging.isTypingMessageAppended()) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastTypingMsgGet > TIME_BEFORE_DELETE) {
                    if (paging.removeTypingMessage()) {
                        // The timestamp is cleared only when paging reports the cell was removed.
                        lastTypingMsgGet = 0
                    }
                }
            }

            // The runnable reschedules itself, so after one post it keeps checking every 3
            // seconds, until onCleared removes it.
            mainHandler.postDelayed(this, 3000)
        }
    }

    override fun onCleared() {
        // Stops the self-rescheduling loop; without this the handler would keep posting it after
        // the ViewModel is cleared.
        mainHandler.removeCallbacks(tryRemoveTypingCell)
    }

    fun getCustomUrl(user: GalleryResponse.User): String {
        var customUrl = ""
        try {
            // Builds a server image URL with rotation, 300x300 size and crop coordinates. A null
            // photo part is written into the template as the text "null", and an empty string is
            // returned if building throws.
            customUrl =
                "${Api.SERVER}/r-${user.photo?.angle}.w-300.h-300.c-${user.photo?.coords?.x1},${user.photo?.coords?.y1},${user.photo?.coords?.x2},${user.photo?.coords?.y2}/_a1_/${user.photo?.url}"
        } catch (e: Exception) {
            LoggerLocal.e("ConversationViewModel", "$e")
        }
        LoggerLocal.d("ConversationViewModel", "getCustomUrl -> $customUrl")

        return customUrl
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile appends random characters to the prefix so names stay unique. A null
        // storageDir makes it use the default temporary directory.
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            // Stored so handleTakePhotoRequest can upload this file once the camera returns.
            photoFile = this
            currentPhotoPath = absolutePath
        }
    }

    fun handleTakePhotoRequest(resultCode: Int) {
        when (resultCode) {
            // Any result other than RESULT_OK discards the reference without uploading.
            Activity.RESULT_OK -> {
                showAttachmentProgressBar.value = true
                uploadAttachment(currentUserId, photoFile)
            }
            else -> photoFile = null
        }
    }

    fun uploadPhoto(activity: Activity, imageUri: Uri?) {
        if (imageUri == null) {
            errorId.value = Event(R.string.error_cant_parse_photo_file)
            return
        }

        val file = saveToCacheFile(activity, imageUri)

        if (file == null) {
            errorId.value = Event(R.string.error_cant_parse_photo_file)
            return
        } else {
            if (DataController.instance.checkUserInitialized(activity)) {
                showAttachmentProgressBar.value = true
                // This path uploads under DataController's current user rather than the stored
                // currentUserId, and only when checkUserInitialized passes.
                uploadAttachment(DataController.instance.currentUser.id, file)
            }
        }
    }

    private fun saveToCacheFile(context: Context, imageUri: Uri): File? {
        // Uses a fixed cache name, so each picked photo overwrites the previous copy.
        val file = File(context.cacheDir, "uploadImage.jpeg")

        if (file.exists()) {
            file.deleteRecursively()
        }
        file.createNewFile()

        val inputStream = context.contentResolver.openInputStream(imageUri)
        if (inputStream == null) {
            // Returning null here leaves the empty file created above in the cache.
            return null
        }

        val fileOS = FileOutputStream(file)
        val data = ByteArray(1024)
        var read = inputStream.read(data)
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        while (read > 0) {
            fileOS.write(data, 0, read)
            read = inputStream.read(data)
        }

        fileOS.close()
        inputStream.close()

        return file
    }

    fun showError(error: Throwable) {
    }
}
