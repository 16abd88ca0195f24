/*
 * Runs the chat screen for one conversation: a reversed message list that asks the view model's
 * pager for older pages as the user scrolls up, a horizontal strip of pending attachments filled
 * from gallery picks or camera shots, and a field whose typing sends throttled socket notices.
 * Observers added in onCreate last as long as the fragment, while those added in onActivityCreated
 * follow the view's lifecycle. The message adapter is created in onViewCreated and attached in
 * onActivityCreated, so the fragment-scoped observers reach it through safe calls. Socket
 * listeners start in onResume and are closed in onPause.
 */
package com.evnera.tabs.conversations

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.requests.SendMessageRequest
import com.evnera.api.responses.GalleryResponse
import com.evnera.databinding.FragmentConversationBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.SocketEvent
import com.evnera.helpers.Utils
import com.evnera.tabs.adapters.AttachmentsAdapter
import com.evnera.tabs.adapters.ConversationAdapter
import com.evnera.tabs.conversations.models.ConversationViewModel
import org.json.JSONObject
import java.io.File

class ConversationFragment : Fragment() {

    companion object {
        private const val TAG = "ConversationFragment"
        /**
         * Minimum gap in milliseconds between two CurrentlyTyping emits, compared against
         * differences of System.currentTimeMillis().
         */
        private const val TIME_BETWEEN_TYPING_MSG = 3000
        /**
         * The two request codes let onActivityResult tell a camera result from a gallery result.
         */
        private const val REQUEST_IMAGE_CAPTURE = 3
        private const val SELECT_IMAGE_FROM_GALLERY = 151
    }

    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    internal lateinit var binding: FragmentConversationBinding
    private lateinit var viewModel: ConversationViewModel
    /**
     * Rebuilt in onViewCreated each time the view is created; observers registered in onCreate use
     * safe calls, so a batch that arrives while this is null does nothing here.
     */
    var conversationAdapter: ConversationAdapter? = null
    var attachmentsAdapter: AttachmentsAdapter? = null

    private var typingTimer: CountDownTimer? = null

    private var isTyping = false
    /**
     * Time of the last typing emit; at 0 the first non-blank change always passes the throttle,
     * because now minus 0 exceeds 3000.
     */
    internal var lastTypingMsgSent: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, container, false)
        return binding.root
    }

    /**
     * Starts the camera only if some app resolves the intent and the view model returns a file.
     * The file's content URI goes in EXTRA_OUTPUT, so the camera writes the full image there. For
     * this request code onActivityResult passes only the result code on, not the returned data.
     */
    private fun dispatchTakePictureIntent(context: Context) {
        activity?.let {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                takePictureIntent.resolveActivity(it.packageManager)?.also {
                    // Create the File where the photo should go
                    val photoFile: File? = viewModel.createImageFile(context)
                    // Continue only if the File was successfully created
                    photoFile?.also {
                        // The authority string has to match a FileProvider declared for the app,
                        // or getUriForFile throws.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            activity!!,
                            "com.evnera.fileprovider", it)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                    }
                }
            }
        }
    }

    /**
     * When the blocked-user event fires, the screen backs out; it is observed for the fragment's
     * lifetime, so a block confirmed in the dialog still closes it.
     */
    private fun observeBlocked(){
        viewModel.blockedUser.observe(this, Observer {
            activity?.onBackPressed()
        })
    }

    /**
     * The chosen image comes back to onActivityResult under SELECT_IMAGE_FROM_GALLERY.
     */
    fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, SELECT_IMAGE_FROM_GALLERY)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerLocal.d(TAG, "onCreate")
        // Scoped to this fragment, so the model and its isSetupRequired flag outlive view
        // recreation.
        viewModel = ViewModelProviders.of(this).get(ConversationViewModel::class.java)
        // Reset so the first non-blank keystroke on this fragment sends a typing notice at once.
        lastTypingMsgSent = 0
        observeMessages()
        observeScrollToBottom()
        // Observed once per fragment, not per view: a view rebuilt on return from another screen
        // would add an observer that replays the last upload, send or block once more.
        observeAttachmentUpload()
        observeMessageSent()
        observeBlocked()
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SELECT_IMAGE_FROM_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result without an intent is ignored; the intent's data URI may still
                    // be null and is passed on as it is.
                    if (data == null) return
                    val imageUri = data.data
                    viewModel.uploadPhoto(requireActivity(), imageUri)
                }
            }
            // Cancelled captures are forwarded too, since only the view model acts on the result
            // code.
            REQUEST_IMAGE_CAPTURE -> viewModel.handleTakePhotoRequest(resultCode)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.moreImageView?.setOnClickListener {
            reportButtonPressed()
        }

        binding.toolbarBackButtonImageView?.setOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
        // The adapter wraps the pager's allMessages list. The first callback opens the user's
        // profile; the second opens full screen with the attachment list and the tapped index
        // under the "attachments" and "current" keys.
        conversationAdapter = ConversationAdapter(viewModel.paging.allMessages, {
            binding.root.findNavController().navigate(R.id.action_conversationFragment_to_userProfileFragment)
        }) { attachments, current ->
            binding.root.findNavController().navigate(R.id.action_conversationFragment_to_attachmentFullScreenFragment,
                bundleOf("attachments" to attachments,
                    "current" to current))
        }
    }

    private fun setupMessagesLayout() {
        val layoutManager = LinearLayoutManager(context)
        // With both flags set, position 0 sits at the bottom, so scrollToPosition(0) elsewhere
        // means the bottom and higher positions lie further up.
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        binding.conversationRecyclerView.layoutManager = layoutManager
        binding.conversationRecyclerView.adapter = conversationAdapter
        binding.conversationRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager

                val totalItemCount = linearLayoutManager?.itemCount ?: 0
                val lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
                // Distance from the topmost visible item to the end of the data; e.g. 40 items
                // with the last visible at 36 gives 4, which is under 5, so another page is
                // requested. This runs on every scroll event while the list stays in that range.
                val scrollUp = (totalItemCount) - lastVisibleItem
                if (scrollUp < 5) viewModel.paging.getData()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run after onViewCreated, because setupMessagesLayout attaches the adapter created
        // there.
        showingKeyboard()
        observeAttachments()
        observeUser()
        observeAttachmentProgressBar()

        // The flag lives in the view model, so setup runs once per model and not again when the
        // view is rebuilt.
        if (viewModel.isSetupRequired) {
            setupConversation()
            viewModel.isSetupRequired = false
        }

        setupAttachments()
        setupMessagesLayout()
    }

    private fun showingKeyboard(){
        // A bottom edge that moves up, as when the soft keyboard shrinks the list, triggers a
        // scroll to position 0, the bottom; posting defers it until after the current layout pass.
        binding.conversationRecyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                binding.conversationRecyclerView.postDelayed(Runnable {
                    binding.conversationRecyclerView.smoothScrollToPosition(0)
                }, 0)
            }
        }
    }

    private fun setupAttachments() {
        // Removing a chip hands that item to the view model, whose attachmentIds update then
        // redraws the strip.
        attachmentsAdapter = AttachmentsAdapter { viewModel.removeFromArray(it) }
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.attachmentsRecyclerView?.layoutManager = layoutManager
        binding.attachmentsRecyclerView?.adapter = attachmentsAdapter

        binding.attachmentImageView?.setOnClickListener {

            // The click handler matches these labels by text, so any change to a label has to be
            // made in both places.
            val options = arrayOf<CharSequence>("Choose From Library", "Take Photo", "Cancel")
            val builder = AlertDialog.Builder(activity)
            builder.setItems(options){ dialog, item ->
                when {
                    options[item] == "Choose From Library" -> {
                        pickImage()
                    }
                    options[item] == "Take Photo" -> {
                        context?.let {
                            dispatchTakePictureIntent(it)
                        }
                    }
                    else -> {
                        dialog.cancel()
                    }
                }
            }

            builder.show()
        }
    }

    private fun setupConversation() {
        // Both ids come from MainActivity's view model; under any other host activity, null is
        // passed for both.
        val currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
        val userId = (activity as? MainActivity)?.viewModel?.user?.value

        viewModel.setup(currentUserId, userId)
    }

    private fun observeMessageSent() {
        viewModel.messageSent.observe(this, Observer {
            // Only a true value clears the pending attachments and hides the strip.
            if(it) {
                viewModel.clearAttachments()
                attachmentsAdapter?.setAttachments(emptyList())
                attachmentsAdapter?.notifyDataSetChanged()

                binding.attachmentsRecyclerView?.visibility = View.GONE
            }
        })
    }

    private fun observeAttachmentUpload() {
        // Each upload result appends to the view model's array, whichever value was emitted.
        viewModel.attachments.observe(this, Observer {
            viewModel.addToArray()
        })
    }

    private fun observeAttachments() {
        // The strip is shown only while the id list is non-empty.
        viewModel.attachmentIds.observe(viewLifecycleOwner, Observer {
            attachmentsAdapter?.setAttachments(it)

            binding.attachmentsRecyclerView?.visibility = if (it.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            attachmentsAdapter?.notifyDataSetChanged()

        })
    }

    private fun observeUser() {
        // Click listeners, the typing watcher and the send handler are all set up inside this
        // callback, so they bind the user value of the latest emission.
        viewModel.user.observe(viewLifecycleOwner, Observer { user ->
            binding.userToolbarImageView?.setOnClickListener {
                view?.let {
                    it.findNavController().navigate(R.id.action_conversationFragment_to_userProfileFragment)
                }
            }
            binding.userNameToolbarTextView?.setOnClickListener {
                view?.let {
                    it.findNavController().navigate(R.id.action_conversationFragment_to_userProfileFragment)
                }
            }
            val currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id

            binding.messageEditText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
                    if (charSequence.isNotEmpty()) {
                        // The predicate strips every character up to and including the space, so
                        // text of only spaces or control characters never sends a notice.
                        val trimmed = charSequence.toString().trim { it <= ' ' }
                        if (trimmed.isNotEmpty()) {
                            val now = System.currentTimeMillis()
                            // E.g. last emit at 10000 and a change at 12500 gives 2500, which is
                            // skipped; a change at 13001 gives 3001, which sends and sets 13001 as
                            // the new mark.
                            if (now - lastTypingMsgSent > TIME_BETWEEN_TYPING_MSG) {
                                lastTypingMsgSent = now
                                SocketEvent.CurrentlyTyping.emit(JSONObject().put("converserId", user.id))
                            }
                        }
                    }
                }
            })

            binding.sendMessageImageView?.setOnClickListener {
                LoggerLocal.e(TAG, "" + viewModel.attachmentIds.value)
                LoggerLocal.e(TAG, "" + viewModel.attachmentIds.value + "[]")
                // Nothing is sent while the current user's id is unknown.
                currentUserId?.let { id ->
                    val messageText = binding.messageEditText?.text?.toString()?.trim { it <= ' ' }
                    // Nothing to send without text or attachments
                    if (messageText.isNullOrEmpty()) {
                        // Blank text is still sent when the strip holds at least one attachment;
                        // then messageText is null or empty.
                        if ((attachmentsAdapter?.itemCount ?: 0) <= 0) {
                            return@setOnClickListener
                        }
                    }
                    // The ids sent are taken from the view model's array, not from the adapter's
                    // items.
                    val attachments: List<Int>? = viewModel.arrayAttachmentIds

                    val request = SendMessageRequest(messageText, attachments)

                    Adjust.trackEvent(AdjustEvent(Utils.ADJUST_SEND_MESSAGE))
                    viewModel.sendMessage(id, user.id, request)
                    // Only the text is cleared here; attachments are cleared once messageSent
                    // reports true.
                    binding.messageEditText?.setText(null)
                }
            }

            setToolbarImageView(user)
            binding.userNameToolbarTextView?.text = user.name
        })
    }

    private fun observeMessages() {
        // Each page emitted is appended and the whole list redrawn.
        viewModel.paging.messages.observe(this, Observer {
            conversationAdapter?.addItems(it)
            conversationAdapter?.notifyDataSetChanged()

            if (viewModel.hasNewMessages) {
                // The host activity has to implement ConversationLastMessageController, or this
                // cast throws when new messages arrive.
                val lastMessageController = activity as ConversationLastMessageController
                lastMessageController.setLastMessage(conversationAdapter?.lastItem())
            }
        })
    }

    private fun observeAttachmentProgressBar(){
        viewModel.showAttachmentProgressBar.observe(viewLifecycleOwner, Observer {
            binding.attachmentProgressBar.visibility = if(it){
                View.VISIBLE
            }else{
                View.GONE
            }
        })
    }

    private fun observeScrollToBottom() {
        // Scrolls only when eventNotHandled yields true; postDelayed with 0 waits for pending
        // layout.
        viewModel.scrollToBottom.observe(this, Observer { it ->
            it.eventNotHandled?.takeIf { it }?.also {
                binding.conversationRecyclerView.postDelayed(Runnable {
                    binding.conversationRecyclerView.scrollToPosition(0)
                }, 0)
            }
        })
    }

    /**
     * Without a photo, "female" gets the woman placeholder and every other value, null included,
     * gets the man placeholder; all images are circle-cropped.
     */
    private fun setToolbarImageView(user: GalleryResponse.User) {
        if (user.photo == null) {
            if(user.sex == "female") {
                Glide.with(binding.userToolbarImageView)
                    .load(R.drawable.empty_photo_woman)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.userToolbarImageView)
            }else{
                Glide.with(binding.userToolbarImageView)
                    .load(R.drawable.empty_photo_man)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.userToolbarImageView)
            }
        } else {
            Glide.with(binding.userToolbarImageView)
                .load(viewModel.getCustomUrl(user))
                .apply(RequestOptions.circleCropTransform())
                .into(binding.userToolbarImageView)
        }
    }

    /**
     * Report navigates to the report screen, and Block opens a confirmation dialog before anything
     * is sent.
     */
    fun reportButtonPressed() {
        val options = arrayOf<CharSequence>("Report user", "Block user", "Cancel")
        val builder = AlertDialog.Builder(activity)
        builder.setItems(options){ dialog, item ->
            when {
                options[item] == "Report user" -> {
                    view?.let {
                        it.findNavController().navigate(R.id.action_conversationFragment_to_reportUserFragment)
                    }
                }
                options[item] == "Block user" -> {
                    activity?.let { alertDialog(it) }
                    dialog.cancel()
                }
                else -> {
                    dialog.cancel()
                }
            }
        }

        builder.show()
    }

    /**
     * Confirming blocks only when both the current user's id and the conversation's user are
     * known; observeBlocked then leaves the screen.
     */
    fun alertDialog(activity: FragmentActivity){
        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(getString(R.string.block_user_alert_title))
            .setMessage(getString(R.string.block_user_alert_subtitle))
            .setNegativeButton(getString(R.string.toolbar_cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .setPositiveButton(getString(R.string.block_user_alert_block_btn)) { _, _ ->
                val currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
                currentUserId?.let {
                    viewModel.user?.value?.let {
                        viewModel.blockUser(it.id, currentUserId)
                    }
                }
            }
            .show()

        // The buttons are restyled after show(), since an AlertDialog creates them only when it is
        // shown.
        alertDialog.apply {
            val positiveButton = getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            positiveButton.setBackgroundResource(R.color.transparent)

            val negativeButton = getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            negativeButton.setBackgroundResource(R.color.transparent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The window leaves fullscreen while the chat is shown, so the layout can resize around
        // the keyboard.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.hideBottomNav()
        // Socket listening is paired with closeSockets in onPause, so no live messages or typing
        // events are handled while paused.
        viewModel.socketListenNewMessage()
        viewModel.socketListenTyping()
    }

    override fun onPause() {
        super.onPause()
        viewModel.closeSockets()
    }
}
