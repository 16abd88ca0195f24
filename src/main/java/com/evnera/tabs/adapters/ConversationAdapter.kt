/*
 * Renders a chat thread with nine row layouts, chosen by each Item's MessageType. The MessageType
 * ordinal serves as the view type: getItemViewType returns it, onCreateViewHolder turns it back
 * into the enum, getView inflates the matching layout and the matching holder subclass wraps it.
 * onBindViewHolder then dispatches on the holder's class to one setup method per layout. Photo
 * rows load thumbnails with Glide, and three-photo rows nest an AttachmentsMultipleAdapter grid.
 * The items list keeps the newest entry at index 0; addItems, addItem and removeItem change it
 * without notifying, so the caller must send the matching notify call.
 */
package com.evnera.tabs.adapters

import android.content.Context
import android.graphics.Typeface.BOLD
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.AttachmentsResponse
import com.evnera.helpers.convertToWords

private const val TAG = "ConversationAdapter"

/**
 * items seeds the list through addItems. onUserClicked fires from a sender's avatar with that
 * row's Item. onAttachmentClicked receives a row's full attachment list plus the index of the
 * tapped thumbnail within it.
 */
class ConversationAdapter(items: List<Item>,
                          val onUserClicked: (Item) -> Unit,
                          val onAttachmentClicked: (List<AttachmentsResponse>,Int) -> Unit)
    : RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {

    /**
     * Owned list that shadows the constructor parameter of the same name; index 0 holds the newest
     * entry, since addItem inserts there.
     */
    private val items = arrayListOf<Item>()

    /**
     * Runs after the items property above is initialized; placed before that declaration, addItems
     * would find the list still null.
     */
    init {
        addItems(items)
    }

    /**
     * Common base that lets one adapter type hold all nine holder kinds; it adds no views of its
     * own.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each holder looks its views up once, at creation, by ids that must exist in the layout
     * getView inflates for the same MessageType.
     */
    class SenderViewHolder(itemView: View) : ViewHolder(itemView) {
        val senderImageView: AppCompatImageView = itemView.findViewById(R.id.senderImageView)
        val senderMessageTextView: AppCompatTextView = itemView.findViewById(R.id.senderMessageTextView)
        val senderTimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.senderTimeAgoTextView)
    }

    class Sender1PhotoViewHolder(itemView: View) : ViewHolder(itemView) {
        val sender1MessageTextView: AppCompatTextView = itemView.findViewById(R.id.sender1MessageTextView)
        val attachmentImage: AppCompatImageView = itemView.findViewById(R.id.sender1AttachmentImageView)
        val sender1ImageView: AppCompatImageView = itemView.findViewById(R.id.sender1ImageView)
        val sender1AttachmentTimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.sender1AttachmentTimeAgoTextView)
    }

    class Sender2PhotoViewHolder(itemView: View) : ViewHolder(itemView) {
        val sender2MessageTextView: AppCompatTextView = itemView.findViewById(R.id.sender2MessageTextView)
        val attachmentImage: AppCompatImageView = itemView.findViewById(R.id.sender2AttachmentImageView)
        val attachment2Image: AppCompatImageView = itemView.findViewById(R.id.sender2Attachment2ImageView)
        val sender2ImageView: AppCompatImageView = itemView.findViewById(R.id.sender2ImageView)
        val sender2AttachmentTimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.sender2AttachmentTimeAgoTextView)
    }

    /**
     * Holds a nested RecyclerView instead of fixed image views; setupSender3PhotoViewHolder gives
     * it a new adapter on every bind.
     */
    class Sender3PhotoViewHolder(itemView: View) : ViewHolder(itemView) {
        val sender3MessageTextView: AppCompatTextView = itemView.findViewById(R.id.sender3MessageTextView)
        val sender3AttachmentsImages: RecyclerView = itemView.findViewById(R.id.sender3AttachmentsImagesRecycler)
        val sender3ImageView: AppCompatImageView = itemView.findViewById(R.id.sender3ImageView)
        val sender3AttachmentTimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.sender3TimeAgoTextView)
    }

    class My1PhotoViewHolder(itemView: View) : ViewHolder(itemView) {
        val myMessageTextView: AppCompatTextView = itemView.findViewById(R.id.myUserMessageTextView)
        val attachmentImage: AppCompatImageView = itemView.findViewById(R.id.myAttachmentImageView)
        val attachmentMy1TimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.my1TimeAgoTextView)
    }

    class My2PhotoViewHolder(itemView: View) : ViewHolder(itemView) {
        val myMessageTextView: AppCompatTextView = itemView.findViewById(R.id.my2UserMessageTextView)
        val attachmentImage: AppCompatImageView = itemView.findViewById(R.id.my2AttachmentImageView)
        val attachmentImage2: AppCompatImageView = itemView.findViewById(R.id.my2Attachment2ImageView)
        val attachment2TimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.my2TimeAgoTextView)
    }

    class My3PhotoViewHolder(itemView: View) : ViewHolder(itemView) {
        val myMessageTextView: AppCompatTextView = itemView.findViewById(R.id.my3UserMessageTextView)
        val attachmentsImages: RecyclerView = itemView.findViewById(R.id.my3AttachmentsImagesRecycler)
        val attachment3TimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.my3TimeAgoTextView)
    }

    class MyViewHolder(itemView: View) : ViewHolder(itemView) {
        val userMessageTextView: AppCompatTextView = itemView.findViewById(R.id.userMessageTextView)
        val myTimeAgoTextView: AppCompatTextView = itemView.findViewById(R.id.myTimeAgoTextView)
    }

    class TypingViewHolder(itemView: View) : ViewHolder(itemView) {
        val loadingAnimation: AppCompatImageView = itemView.findViewById(R.id.loadingAnimation)
    }

    /**
     * One row's data. messageType alone picks the layout. Photo rows read attachmentsListImage by
     * index, so a two-photo row needs at least two entries. isSeen defaults to false, and only
     * true brings in the bold time text on own messages. There is no equals override, so
     * removeItem matches by reference.
     */
    class Item(val id: Int?,
               val sex: String?,
               val userMessageText: String?,
               val userImage: String?,
               val attachmentsListImage: List<AttachmentsResponse>?,
               val messageType: MessageType,
               val timeAgo: Long?,
               val isSeen: Boolean? = false) {
        /**
         * The text leaves out id.
         */
        override fun toString(): String {
            return "Item(" +
                    "sex='$sex', userMessageText='$userMessageText', userImage='$userImage', " +
                    "attachmentsListImage=$attachmentsListImage, messageType=$messageType, timeAgo=$timeAgo, isSeen=$isSeen)"
        }
    }

    /**
     * Constants are used by ordinal as view types, so each one needs a branch in both getView and
     * onCreateViewHolder; the compiler enforces this because both when forms are expressions.
     */
    enum class MessageType {
        SENDER, MY, SENDER_1_PHOTO, SENDER_2_PHOTO, SENDER_3_PHOTO,
        MY_1_PHOTO, MY_2_PHOTO, MY_3_PHOTO, TYPING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Reverses getItemViewType: an Item of type MY has ordinal 1, and viewType 1 maps back to
        // MY here.
        val messageType = MessageType.values()[viewType]
        val view = getView(parent.context, parent, messageType)
        return when (messageType) {
            MessageType.SENDER -> SenderViewHolder(view)
            MessageType.MY -> MyViewHolder(view)
            MessageType.SENDER_1_PHOTO -> Sender1PhotoViewHolder(view)
            MessageType.MY_1_PHOTO -> My1PhotoViewHolder(view)
            MessageType.SENDER_2_PHOTO -> Sender2PhotoViewHolder(view)
            MessageType.SENDER_3_PHOTO -> Sender3PhotoViewHolder(view)
            MessageType.MY_2_PHOTO -> My2PhotoViewHolder(view)
            MessageType.MY_3_PHOTO -> My3PhotoViewHolder(view)
            MessageType.TYPING -> TypingViewHolder(view)
        }
    }

    /**
     * Each MessageType maps to one layout, inflated with attachToRoot false because RecyclerView
     * attaches the row itself.
     */
    private fun getView(context: Context, parent: ViewGroup, type: MessageType)= LayoutInflater.from(context).run{
        when(type){
            MessageType.SENDER -> inflate(R.layout.sender_message_cell, parent, false)
            MessageType.MY -> inflate(R.layout.my_message_cell, parent, false)
            MessageType.SENDER_1_PHOTO -> inflate(R.layout.sender_message_1_photo_cell, parent, false)
            MessageType.MY_1_PHOTO -> inflate(R.layout.my_message_1_photo_cell, parent, false)
            MessageType.SENDER_2_PHOTO -> inflate(R.layout.sender_message_2_photo_cell, parent, false)
            MessageType.SENDER_3_PHOTO -> inflate(R.layout.sender_message_3_photo_cell, parent, false)
            MessageType.MY_2_PHOTO -> inflate(R.layout.my_message_2_photo_cell, parent, false)
            MessageType.MY_3_PHOTO -> inflate(R.layout.my_message_3_photo_cell, parent, false)
            MessageType.TYPING -> inflate(R.layout.typing_cell, parent, false)
        }
    }

    // Addresses outside the host setting get its scheme and lose the {type} placeholder
    private fun removeType(url: String) = if(!url.startsWith(Api.SERVER)) "${Api.SERVER.substringBefore("//")}//$url".replace("{type}", "")
                                            else url

    /**
     * Strips {type} and prefixes Api.SERVER unless the address already starts with it:
     * /media/p-{type}.jpg becomes Api.SERVER followed by /media/p-.jpg, and an empty address
     * yields Api.SERVER alone.
     */
    private fun getUrlWithAddress(url: String) = if(url.startsWith(Api.SERVER))
        url.replace("{type}", "") else "${Api.SERVER}${url.replace("{type}", "")}"

    /**
     * Returns the ordinal, which onCreateViewHolder maps back with MessageType.values().
     */
    override fun getItemViewType(position: Int) = items[position].messageType.ordinal

    override fun getItemCount() = items.size

    /**
     * The holder classes are siblings, so the order of the when branches does not matter;
     * text-only own rows are filled inline, and every other kind goes to its own setup method.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val item = items[position]

            when(holder){
                is MyViewHolder -> {
                    holder.userMessageTextView.text = item.userMessageText
                    // Only an explicit true takes the bold branch; false and null both fall to the
                    // plain text.
                    if (item.isSeen == true) {
                        val string = item.timeAgo?.let { convertToWords(it, item.isSeen) }
                        val spannable = SpannableStringBuilder(string)
                        val span = StyleSpan(BOLD)
                        // Bolds the last six characters, with the start clamped at 0: a
                        // 20-character text gets the span from 14 to 20, a 4-character one from 0
                        // to 4.
                        val start = string?.length?.let { if (it > 6) it - 6 else 0 } ?: 0
                        val end = string?.length ?: 0
                        spannable.setSpan(span, start, end, SPAN_INCLUSIVE_INCLUSIVE)
                        holder.myTimeAgoTextView.text = spannable
                    } else {
                        holder.myTimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, item.isSeen) }
                    }
                }
                is SenderViewHolder -> {
                    setupSenderViewHolder(holder, item)
                }
                is Sender2PhotoViewHolder -> {
                    setupSender2PhotoViewHolder(holder, item)
                }
                is Sender3PhotoViewHolder -> {
                    setupSender3PhotoViewHolder(item, holder)
                }
                is Sender1PhotoViewHolder -> {
                    setupSender1PhotoViewHolder(holder, item)
                }
                is My1PhotoViewHolder -> {
                    setupMy1PhotoViewHolder(item, holder)
                }
                is My2PhotoViewHolder -> {
                    setupMy2PhotoViewHolder(item, holder)
                }
                is My3PhotoViewHolder -> {
                    setupMy3PhotoViewHolder(item, holder)
                }
                is TypingViewHolder -> {
                    setupTypingViewHolder(item, holder)
                }
            }
        }
    }

    private fun setupTypingViewHolder(item: Item, holder: TypingViewHolder) {
        // The loadingAnimation view's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        val animation = holder.loadingAnimation.drawable as AnimationDrawable
        // The drawable is stopped and then driven again by run() on every bind, so a recycled
        // typing row starts animating afresh.
        animation.stop()
        animation.run()
    }

    private fun setupSenderViewHolder(holder: SenderViewHolder, item: Item) {
        // Loads the remote avatar only when userImage equals none of four fixed values, the empty
        // string and three fixed addresses; otherwise a bundled picture chosen by sex is shown.
        if (item.userImage != "${Api.SERVER}/r-null.w-300.h-300.c-null,null,null,null/_a1_/null" && item.userImage != ""
            && item.userImage != "/static/img/placeholders/hidden-photo-male-{type}.jpg"
            && item.userImage != "/static/img/placeholders/hidden-photo-female-{type}.jpg"
        ) {
            // Addresses that already start with Api.SERVER pass through removeType unchanged,
            // {type} included.
            Glide.with(holder.senderImageView)
                    .load(removeType(item.userImage!!))
                .apply(RequestOptions.circleCropTransform())
                .into(holder.senderImageView)
        } else {
            // Any value other than exactly female, null included, gets the male picture.
            if (item.sex == "female"){
                Glide.with(holder.senderImageView)
                    .load(R.drawable.empty_photo_woman)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.senderImageView)
            }else{
                Glide.with(holder.senderImageView)
                    .load(R.drawable.empty_photo_man)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.senderImageView)
            }

        }
        holder.senderMessageTextView.text = item.userMessageText

        // Tapping the avatar reports the whole Item, not just its id.
        holder?.senderImageView?.setOnClickListener { onUserClicked(item) }

        // Sender rows pass null instead of isSeen to convertToWords, and a null timeAgo leaves the
        // text null.
        holder.senderTimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, null)  }
    }

    private fun setupSender2PhotoViewHolder(holder: Sender2PhotoViewHolder, item: Item) {
        // isNullOrEmpty hides the caption for both null and empty text; VISIBLE is set again
        // because a recycled holder may have been hidden by an earlier row.
        if (item.userMessageText.isNullOrEmpty()) holder.sender2MessageTextView.visibility = View.GONE
        else {
            holder.sender2MessageTextView.visibility = View.VISIBLE
            holder.sender2MessageTextView.text = item.userMessageText
        }

        // Both thumbnails share these options: center crop first, then rounded corners with a
        // 16-pixel radius, applied in that order.
        val requestOptions = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(16))
        // Indexes 0 and 1 are read with get, so the list must hold at least two entries; a null
        // list or a null imgUrl gives an empty address instead.
        Glide.with(holder.attachmentImage)
                .load(getUrlWithAddress(item.attachmentsListImage?.get(0)?.imgUrl ?: ""))
                .apply(requestOptions)
                .into(holder.attachmentImage)

        Glide.with(holder.attachment2Image)
                .load(getUrlWithAddress(item.attachmentsListImage?.get(1)?.imgUrl ?: ""))
                .apply(requestOptions)
                .into(holder.attachment2Image)
        if (item.userImage != "${Api.SERVER}/r-null.w-300.h-300.c-null,null,null,null/_a1_/null" && item.userImage != ""
            && item.userImage != "/static/img/placeholders/hidden-photo-male-{type}.jpg"
            && item.userImage != "/static/img/placeholders/hidden-photo-female-{type}.jpg"
        ) {
            Glide.with(holder.sender2ImageView)
                .load(removeType(item.userImage!!))
                .apply(RequestOptions.circleCropTransform())
                .into(holder.sender2ImageView)
        } else {
            if (item.sex == "female"){
                Glide.with(holder.sender2ImageView)
                    .load(R.drawable.empty_photo_woman)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender2ImageView)
            }else{
                Glide.with(holder.sender2ImageView)
                    .load(R.drawable.empty_photo_man)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender2ImageView)
            }
        }
        // The indexes passed here are the thumbnails' positions in the full list, so the receiver
        // knows which photo was tapped.
        holder?.attachmentImage?.setOnClickListener { onAttachmentClicked(item.attachmentsListImage ?: arrayListOf(), 0) }
        holder?.attachment2Image?.setOnClickListener { onAttachmentClicked(item.attachmentsListImage ?: arrayListOf(), 1) }

        holder.sender2AttachmentTimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, null)  }
    }

    private fun setupSender1PhotoViewHolder(holder: Sender1PhotoViewHolder, item: Item) {
        if (item.userMessageText.isNullOrEmpty()) holder.sender1MessageTextView.visibility = View.GONE
        else {
            holder.sender1MessageTextView.visibility = View.VISIBLE
            holder.sender1MessageTextView.text = item.userMessageText
        }

        val requestOptions = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(16))

        // Only the first entry is shown; a null list or imgUrl gives an empty address, which
        // getUrlWithAddress turns into Api.SERVER.
        Glide.with(holder.attachmentImage)
                .load(getUrlWithAddress(item.attachmentsListImage?.get(0)?.imgUrl ?: ""))
                .apply(requestOptions)
                .into(holder.attachmentImage)

            // Same avatar rule as setupSenderViewHolder: any of the four fixed values leads to the
            // bundled picture chosen by sex.
            if (item.userImage != "${Api.SERVER}/r-null.w-300.h-300.c-null,null,null,null/_a1_/null" && item.userImage != ""
                && item.userImage != "/static/img/placeholders/hidden-photo-male-{type}.jpg"
                && item.userImage != "/static/img/placeholders/hidden-photo-female-{type}.jpg"
            ) {
                Glide.with(holder.sender1ImageView)
            .load(removeType(item.userImage!!))
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender1ImageView)
            } else {
            if (item.sex == "female"){
                Glide.with(holder.sender1ImageView)
                    .load(R.drawable.empty_photo_woman)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender1ImageView)
            }else{
                Glide.with(holder.sender1ImageView)
                    .load(R.drawable.empty_photo_man)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender1ImageView)
            }
        }
        // Index 0 refers to the single thumbnail, but the whole list is still passed to the
        // receiver.
        holder?.attachmentImage?.setOnClickListener { onAttachmentClicked(item.attachmentsListImage ?: arrayListOf(), 0) }

        holder.sender1AttachmentTimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, null)  }
    }

    private fun setupSender3PhotoViewHolder(item: Item, holder: Sender3PhotoViewHolder) {
        // Same avatar rule as the other sender rows, written on a single line.
        if (item.userImage != "${Api.SERVER}/r-null.w-300.h-300.c-null,null,null,null/_a1_/null" && item.userImage != "" && item.userImage != "/static/img/placeholders/hidden-photo-male-{type}.jpg" && item.userImage != "/static/img/placeholders/hidden-photo-female-{type}.jpg") {
            Glide.with(holder.sender3ImageView)
                    .load(removeType(item.userImage!!))
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender3ImageView)
        } else {
            if (item.sex == "female"){
                Glide.with(holder.sender3ImageView)
                    .load(R.drawable.empty_photo_woman)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender3ImageView)
            }else{
                Glide.with(holder.sender3ImageView)
                    .load(R.drawable.empty_photo_man)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.sender3ImageView)
            }

        }

        // Only an exact empty string hides the caption; null keeps the view visible with no text,
        // unlike the isNullOrEmpty check of the one- and two-photo sender rows.
        if (item.userMessageText != "") {
            holder.sender3MessageTextView.visibility = View.VISIBLE
            holder.sender3MessageTextView.text = item.userMessageText
        } else {
            holder.sender3MessageTextView.visibility = View.GONE
        }

        // A new nested adapter is built on every bind, and its position callback is mapped onto
        // this row's full list: a tap on grid cell 2 reports the list and index 2.
        val attachmentsAdapter = AttachmentsMultipleAdapter{ onAttachmentClicked(item.attachmentsListImage
            ?: arrayListOf(), it) }
        // Three columns, with rows stacked vertically.
        val gridLayoutManager = GridLayoutManager(holder.sender3AttachmentsImages.context, 3, LinearLayoutManager.VERTICAL, false)
        holder.sender3AttachmentsImages.layoutManager = gridLayoutManager
        holder?.sender3AttachmentsImages?.adapter = attachmentsAdapter
        // A null list leaves the new grid empty.
        item.attachmentsListImage?.let { attachmentsAdapter.setAttachments(it) }
        // setAttachments does not notify by itself, and the data is set after the adapter is
        // attached, so this call is what makes the grid show it.
        attachmentsAdapter.notifyDataSetChanged()
        holder.sender3AttachmentTimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, null)  }
    }

    private fun setupMy1PhotoViewHolder(item: Item, holder: My1PhotoViewHolder) {
        // As in the three-photo sender row, only an exact empty string hides the caption.
        if (item.userMessageText != "") {
            holder.myMessageTextView.visibility = View.VISIBLE
            holder.myMessageTextView.text = item.userMessageText
        } else {
            holder.myMessageTextView.visibility = View.GONE
        }

        val requestOptions = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(16))
        // Only the first attachment is shown, read with get(0), so a non-null list must not be
        // empty.
        Glide.with(holder.attachmentImage)
            .load(getUrlWithAddress(item.attachmentsListImage?.get(0)?.imgUrl ?: ""))
            .apply(requestOptions)
                .into(holder.attachmentImage)

        holder?.attachmentImage?.setOnClickListener { onAttachmentClicked(item.attachmentsListImage ?: arrayListOf(), 0) }
        // Here the start is the length minus 6 with no clamp, and the text is forced non-null, so
        // a seen row needs a timeAgo whose text has at least six characters.
        if(item.isSeen == true){
            val string = item.timeAgo?.let { convertToWords(it, item.isSeen) }
            val spannable = SpannableStringBuilder(string)
            val span = StyleSpan(BOLD)
            // For a 15-character text, the bold span covers characters 9 to 15.
            val start = string!!.length -6
            val end = string.length
            spannable.setSpan(span, start, end, SPAN_INCLUSIVE_INCLUSIVE)
            holder.attachmentMy1TimeAgoTextView.text = spannable
        }else {
            holder.attachmentMy1TimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, item.isSeen)  }
        }
    }

    /**
     * Follows setupMy1PhotoViewHolder, adding a second thumbnail read from index 1, so the list
     * needs at least two entries.
     */
    private fun setupMy2PhotoViewHolder(item: Item, holder: My2PhotoViewHolder) {
        if (item.userMessageText != "") {
            holder.myMessageTextView.visibility = View.VISIBLE
            holder.myMessageTextView.text = item.userMessageText
        } else {
            holder.myMessageTextView.visibility = View.GONE
        }

        val requestOptions = RequestOptions()
                .transforms(CenterCrop(), RoundedCorners(16))

        Glide.with(holder.attachmentImage)
                .load(getUrlWithAddress(item.attachmentsListImage?.get(0)?.imgUrl ?: ""))
                .apply(requestOptions)
                .into(holder.attachmentImage)

        Glide.with(holder.attachmentImage2)
                .load(getUrlWithAddress(item.attachmentsListImage?.get(1)?.imgUrl ?: ""))
                .apply(requestOptions)
                .into(holder.attachmentImage2)

        // Each thumbnail reports its own index into the full list.
        holder?.attachmentImage?.setOnClickListener { onAttachmentClicked(item.attachmentsListImage ?: arrayListOf(), 0) }
        holder?.attachmentImage2?.setOnClickListener { onAttachmentClicked(item.attachmentsListImage ?: arrayListOf(), 1) }
        // Same seen styling as setupMy1PhotoViewHolder: the last six characters become bold, with
        // no clamp on the start.
        if(item.isSeen == true){
            val string = item.timeAgo?.let { convertToWords(it, item.isSeen) }
            val spannable = SpannableStringBuilder(string)
            val span = StyleSpan(BOLD)
            val start = string!!.length -6
            val end = string.length
            spannable.setSpan(span, start, end, SPAN_INCLUSIVE_INCLUSIVE)
            holder.attachment2TimeAgoTextView.text = spannable
        }else {
            holder.attachment2TimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, item.isSeen)  }
        }
    }

    private fun setupMy3PhotoViewHolder(item: Item, holder: My3PhotoViewHolder) {
        if (item.userMessageText != "") {
            holder.myMessageTextView.visibility = View.VISIBLE
            holder.myMessageTextView.text = item.userMessageText
        } else {
            holder.myMessageTextView.visibility = View.GONE
        }

        // Same nested grid as setupSender3PhotoViewHolder: a new adapter on each bind, with grid
        // positions reported as indexes into this row's list.
        val attachmentsAdapter = AttachmentsMultipleAdapter { onAttachmentClicked(item.attachmentsListImage ?: arrayListOf(), it) }
        val gridLayoutManager = GridLayoutManager(holder.attachmentsImages.context, 3, LinearLayoutManager.VERTICAL, false)
        holder.attachmentsImages.layoutManager = gridLayoutManager
        holder?.attachmentsImages?.adapter = attachmentsAdapter
        item.attachmentsListImage?.let { attachmentsAdapter.setAttachments(it) }
        // Needed because the data is set after the adapter is attached, and setAttachments does
        // not notify.
        attachmentsAdapter.notifyDataSetChanged()
        // Same unclamped bold styling of the last six characters as the other own photo rows.
        if(item.isSeen == true){
            val string = item.timeAgo?.let { convertToWords(it, item.isSeen) }
            val spannable = SpannableStringBuilder(string)
            val span = StyleSpan(BOLD)
            val start = string!!.length -6
            val end = string.length
            spannable.setSpan(span, start, end, SPAN_INCLUSIVE_INCLUSIVE)
            holder.attachment3TimeAgoTextView.text = spannable
        }else {
            holder.attachment3TimeAgoTextView.text = item.timeAgo?.let { convertToWords(it, item.isSeen)  }
        }
    }

    /**
     * Replaces the whole list by copying the given elements; none of these mutators notify, so the
     * caller must follow with notifyDataSetChanged or a narrower call.
     */
    fun addItems(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
    }

    /**
     * Inserts at index 0, the newest end, so the matching notify call is notifyItemInserted(0).
     */
    fun addItem(item: Item) {
        items.add(0, item)
    }

    /**
     * Removes the first element equal to item; Item keeps reference equality, so only that same
     * instance is removed, and nothing happens if it is absent.
     */
    fun removeItem(item: Item) {
        items.remove(item)
    }

    /**
     * Returns the newest message, because newest is stored first (the typing row is no message),
     * or null when there is none.
     */
    fun lastItem() = items.firstOrNull { it.messageType != MessageType.TYPING }

}
