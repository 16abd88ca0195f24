/*
 * Shows attachment thumbnails as grid cells and reports the tapped cell's position through
 * onAttachmentClicked. ConversationAdapter creates one for each multi-photo row, fills it with
 * setAttachments and calls notifyDataSetChanged, since setAttachments only replaces the list. Each
 * relative image address gets Api.SERVER prefixed before Glide loads it, center-cropped with
 * 16-pixel rounded corners.
 */
package com.evnera.tabs.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.AttachmentsResponse
import com.evnera.helpers.LoggerLocal

class AttachmentsMultipleAdapter(
    val onAttachmentClicked: (Int) -> Unit) :
    RecyclerView.Adapter<AttachmentsMultipleAdapter.ViewHolder>() {

    /**
     * Owned list, refilled in place by setAttachments and read by position in onBindViewHolder.
     */
    private var attachmentsMultiple: ArrayList<AttachmentsResponse> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.attachments_multiple, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return attachmentsMultiple.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val res = attachmentsMultiple[position]
        val url = res.imgUrl ?: ""
        // Unlike AttachmentsAdapter, addresses that do not start with Api.SERVER get it prefixed
        // here; an empty address becomes Api.SERVER alone.
        var fullUrl = getUrlWithAddress(url)

        // A failure while starting the load is logged and does not stop the click listener from
        // being set.
        try {
            val mOptions = RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(16)
            )
            Glide.with(holder.attachmentImageView)
                .load(fullUrl)
                .apply(mOptions)
                .into(holder.attachmentImageView)
        } catch (e: Throwable) {
            LoggerLocal.e("MULTIPLE_ADAPTER", e.toString())
        }

        // Reports the position captured at this bind; ConversationAdapter uses it as an index into
        // the row's full attachment list.
        holder.itemView.setOnClickListener {
            onAttachmentClicked(position)
        }

    }

    private fun getCustomUrl(url: String): String {
        return url.replace("{type}", "")
    }

    /**
     * Strips {type} in both cases and adds Api.SERVER only when it is missing: /media/p-{type}.jpg
     * becomes Api.SERVER followed by /media/p-.jpg.
     */
    private fun getUrlWithAddress(url: String): String {
        return if (url.startsWith(Api.SERVER)) {
            url.replace("{type}", "")
        } else {
            Api.SERVER + url.replace("{type}", "")
        }
    }

    /**
     * Copies the given elements in without notifying, so the caller must notify the adapter
     * afterward.
     */
    fun setAttachments(attachmentsMultiple: List<AttachmentsResponse>) {
        this.attachmentsMultiple.clear()
        this.attachmentsMultiple.addAll(attachmentsMultiple)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val attachmentImageView: ImageView = itemView.findViewById(R.id.attachmentMultipleImageView)
    }

}
