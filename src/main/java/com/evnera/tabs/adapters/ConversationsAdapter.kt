/*
 * Feeds a swipeable RecyclerView list of conversation rows, each showing a user's name, last
 * message with text emoticons swapped for emoji, relative time, favorite and unread state, and an
 * avatar. Callers push data through setConversations, which stores the full list and rebuilds the
 * filtered copy through filterByName. onBindViewHolder always reads rows from that filtered copy.
 * Row taps, favorite toggles and the swipe-revealed ignore and delete actions go to the four
 * constructor callbacks instead of changing the lists here. Avatars load through Glide, either as
 * a bundled placeholder chosen by sex and hidden flag or as a cropped server image shown with a
 * progress spinner.
 */
package com.evnera.tabs.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.ConversationsResponse.Users
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.convertToWords

/**
 * Tag passed to LoggerLocal when an avatar load throws.
 */
private const val TAG = "ConversationsAdapter"

/**
 * Each callback receives the conversation bound to the tapped row; userFavoriteClicked also gets
 * the favorite state the row showed before the tap.
 */
class ConversationsAdapter(val onIgnoreClicked: (Users) -> Unit,
                           val onDeleteClicked: (Users) -> Unit,
                           val onUserClicked: (Users) -> Unit,
                          val userFavoriteClicked: (Users, Boolean) -> Unit) : RecyclerSwipeAdapter<ConversationsAdapter.ViewHolder>() {

    /**
     * Holds the last list given to setConversations, unfiltered, so a new query can be applied
     * without reloading data.
     */
    private val conversations = arrayListOf<Users>()
    /**
     * The list rows are actually bound from; rebuilt on every filterByName call.
     */
    private val filteredConversations = arrayListOf<Users>()
    /**
     * Remembered so that fresh data from setConversations is filtered by the same query.
     */
    private var searchQuery: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationsAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.messages_cell, parent, false))
    }

    /**
     * While searchQuery is null, filterByName has copied every conversation into
     * filteredConversations, so both sizes match as long as the lists change only through
     * setConversations and filterByName.
     */
    override fun getItemCount(): Int = if (searchQuery == null) conversations.size else filteredConversations.size


    /**
     * Each chained replace runs over the previous result in the listed order and is
     * case-sensitive, so ":p" is converted but ":P" stays as typed.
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


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val conversation = filteredConversations[position]
        // Captured by the favorite click listener below, so it tracks the state this row shows
        // between taps without changing the model object.
        var favorite = false

        with(holder) {

            userNameTextView.text = conversation.user.name
            userMessageTextView.text = conversation.content.toEmoji()

            if(conversation.isFavorited) {
                favorite = true
                favoriteUserImageView.setBackgroundResource(R.drawable.ic_fav_n)
            } else {
                favorite = false
                favoriteUserImageView.setBackgroundResource(R.drawable.messages_favorite)
            }

            // Both branches set the border, typeface and both colors because a recycled holder
            // keeps whatever the previous row set.
            if(conversation.isUnread) {
                userImageView.setBackgroundResource(R.drawable.circle_borders_views)
                userNameTextView.setTypeface(null, Typeface.BOLD)
                timeAgoTextView.setTextColor(Color.parseColor("#61a51d"))
                userMessageTextView.setTextColor(Color.parseColor("#61a51d"))

            } else {
                userImageView.setBackgroundResource(0)
                userNameTextView.setTypeface(null, Typeface.NORMAL)
                timeAgoTextView.setTextColor(Color.parseColor("#888888"))
                userMessageTextView.setTextColor(Color.parseColor("#888888"))
            }

            timeAgoTextView.text = conversation.timeAgo.convertToWords(null)

            // With no photo, a bundled placeholder is used: sex "female" picks the woman images,
            // any other value the man images, and isHidden picks the hidden variant.
            if(conversation.user.photo == null) {
                if(conversation.user.sex == "female") {

                    if(!conversation.user.isHidden) {
                        Glide.with(userImageView).load(R.drawable.empty_photo_woman).apply(RequestOptions.circleCropTransform()).into(userImageView)
                    } else {
                        Glide.with(userImageView).load(R.drawable.hidden_photo_woman).apply(RequestOptions.circleCropTransform()).into(userImageView)
                    }
                } else {
                    if(!conversation.user.isHidden) {
                        Glide.with(userImageView).load(R.drawable.empty_photo_man).apply(RequestOptions.circleCropTransform()).into(userImageView)
                    } else {
                        Glide.with(userImageView).load(R.drawable.hidden_photo_man).apply(RequestOptions.circleCropTransform()).into(userImageView)
                    }
                }

                // Placeholders come from resources, so the spinner is hidden at once rather than
                // waiting on a listener.
                progressBar.visibility = View.GONE

            } else {

                try {

                    // a recycled row may have hidden it for a placeholder
                    progressBar.visibility = View.VISIBLE
                    // Returning false from both listener methods lets Glide still hand the image
                    // or error to the view; the listener only hides the spinner.
                    Glide.with(userImageView)
                        .load(conversation.getCustomUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .listener(object : RequestListener<Drawable> {

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                progressBar.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                progressBar.visibility = View.GONE
                                return false
                            }
                        })
                        .into(userImageView)

                } catch (e: Throwable) {
                    // A thrown error is only logged, so the row keeps its previous image and the
                    // spinner stays visible.
                    LoggerLocal.e(TAG, e.toString())
                }
            }

            backgroundParent.setOnClickListener {
                onUserClicked.invoke(conversation)
            }

            favoriteUserImageView.setOnClickListener {
                // The callback gets the state from before the toggle: on a favorited row it
                // receives true, then the icon switches to messages_favorite and favorite becomes
                // false.
                userFavoriteClicked.invoke(conversation, favorite)
                if (favorite) {
                    favorite = false
                    favoriteUserImageView.setBackgroundResource(R.drawable.messages_favorite)
                } else {
                    favorite = true
                    favoriteUserImageView.setBackgroundResource(R.drawable.ic_fav_n)

                }

            }

            swipe.showMode = SwipeLayout.ShowMode.LayDown
            // These text views sit in the swipe-revealed layer, so they are reachable only after
            // the row is swiped open.
            ignoreTextView.setOnClickListener { onIgnoreClicked.invoke(conversation)}
            deleteTextView.setOnClickListener { onDeleteClicked.invoke(conversation) }

        }
    }

    /**
     * Builds a server URL with rotation, a fixed 300x300 size and crop box, e.g. angle 90, coords
     * 10,20,110,120 and url "a.jpg" give SERVER/r-90.w-300.h-300.c-10,20,110,120/_a1_/a.jpg. It is
     * only called when photo is non-null.
     */
    private fun Users.getCustomUrl(): String {
        val photo = user.photo
        return "${Api.SERVER}/" +
                "r-${photo?.angle}" +
                ".w-300.h-300" +
                ".c-${photo?.coords?.x1},${photo?.coords?.y1},${photo?.coords?.x2},${photo?.coords?.y2}" +
                "/_a1_/${photo?.url}"
    }

    fun setConversations(conversations: List<Users>) {
        this.conversations.clear()
        this.conversations.addAll(conversations)
        // Reapplying the stored query keeps an active search in effect after a data refresh and
        // triggers the redraw.
        filterByName(searchQuery)
    }

    fun filterByName(query: String?) {
        searchQuery = query
        filteredConversations.clear()
        filteredConversations.addAll(conversations
            .filter { query.isNullOrEmpty() || it.user.name.isNotEmpty() && it.user.name.contains(query, true) })
        notifyDataSetChanged()
    }

    /**
     * The swipe library uses this id to locate the SwipeLayout inside each row.
     */
    override fun getSwipeLayoutResourceId(position: Int) = R.id.swipe

    /**
     * Views are looked up once per holder and reused on every bind of that holder.
     */
    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val timeAgoTextView = itemView.findViewById<AppCompatTextView>(R.id.timeAgoTextView)
        val userNameTextView = itemView.findViewById<AppCompatTextView>(R.id.userNameTextView)
        val userMessageTextView = itemView.findViewById<AppCompatTextView>(R.id.userMessageTextView)
        val favoriteUserImageView = itemView.findViewById<AppCompatImageView>(R.id.favoriteUserImageView)
        val activeUserImageView = itemView.findViewById<AppCompatImageView>(R.id.activeUserImageView)
        val userImageView = itemView.findViewById<AppCompatImageView>(R.id.userImageView)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.conversationsProgressBar)
        val ignoreTextView = itemView.findViewById<TextView>(R.id.ignoreTextView)
        val deleteTextView = itemView.findViewById<TextView>(R.id.deleteTextView)
        val swipe = itemView.findViewById<SwipeLayout>(R.id.swipe)
        var backgroundParent = itemView.findViewById<LinearLayout>(R.id.backgroundParent)

    }
}
