/*
 * Lists attachments as thumbnails: each cell shows the image, center-cropped with rounded corners,
 * plus a circular close icon. Tapping the close icon hands that cell's AttachmentsResponse back
 * through onAttachmentClicked. The owner fills the list with setAttachments and must then notify
 * the adapter itself, because that method only swaps the contents. Binding reads the list by
 * position, and {type} is removed from each address before Glide loads it.
 */
package com.evnera.tabs.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evnera.R
import com.evnera.api.responses.AttachmentsResponse
import com.evnera.helpers.LoggerLocal

class AttachmentsAdapter(
    val onAttachmentClicked: (AttachmentsResponse) -> Unit) :
    RecyclerView.Adapter<AttachmentsAdapter.ViewHolder>() {

    /**
     * Refilled in place by setAttachments; getItemCount and onBindViewHolder read it, so its size
     * must match what the RecyclerView was last told.
     */
    private var attachments: ArrayList<AttachmentsResponse> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.attachments_cell, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return  attachments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val res = attachments[position]

        // A missing imgUrl becomes an empty string, which still passes through getCustomUrl and on
        // to Glide.
        val url = res.imgUrl ?: ""
        var mOptions = RequestOptions().transforms(
            CenterCrop(),
            RoundedCorners(16)
        )

        // Anything thrown while starting this load is logged and swallowed, so the close icon
        // below is still set up for the row.
        try {
            Glide.with(holder.attachmentImageView)
                .load(getCustomUrl(url))
                .apply(mOptions)
                .into(holder.attachmentImageView)
        } catch (e: Throwable) {
            LoggerLocal.e("FAVORITESADAPTER", e.toString())
        }

        // Reassigned so the close icon is cut to a circle instead of getting the thumbnail's
        // rounded corners.
        mOptions = RequestOptions().transforms(CircleCrop())

        Glide.with(holder.attachmentDeleteImageView)
            .load(R.drawable.ic_close)
            .apply(mOptions)
            .into(holder.attachmentDeleteImageView)

        // Captures res, the attachment bound now, so the tap reports that object rather than a
        // position.
        holder.attachmentDeleteImageView.setOnClickListener {
            onAttachmentClicked(res)
        }
    }

    /**
     * Only strips the {type} token and adds no host: a-{type}.jpg becomes a-.jpg.
     */
    private fun getCustomUrl(url: String): String {
        return url.replace("{type}", "")
    }

    /**
     * Copies the elements into the owned list without notifying; the caller has to send the notify
     * call afterward.
     */
    fun setAttachments(attachments: List<AttachmentsResponse>) {
        this.attachments.clear()
        this.attachments.addAll(attachments)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val attachmentImageView: ImageView = itemView.findViewById(R.id.attachmentImageView)
        val attachmentDeleteImageView: ImageView = itemView.findViewById(R.id.attachmentDeleteImageView)
    }

}
