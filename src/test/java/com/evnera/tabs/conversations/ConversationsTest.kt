/*
 * Robolectric tests of MainActivity's conversations tab and chat, run against TestBackend's server
 * with seed users. send posts a message as one seed user and then restores the stored cookies of
 * the user logged in before, so the app keeps acting as that user. openTab and openChat drive the
 * UI, while rows, row and await wait for the lists to fill. socketOf opens a separate socket for
 * another user to produce typing events or listen for them; these sockets are kept in a list and
 * closed before the activity is destroyed. Assertions read the server's store, the adapters, and
 * the view models' LiveData.
 */
package com.evnera.tabs.conversations

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.TestBackend.call
import com.evnera.api.Api
import com.evnera.api.requests.SendMessageRequest
import com.evnera.api.responses.AttachmentsResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.SocketEvent
import com.evnera.tabs.adapters.ConversationAdapter
import com.evnera.tabs.adapters.ConversationAdapter.MessageType
import com.evnera.tabs.adapters.ConversationsAdapter
import com.evnera.tabs.observers
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Issue 8: the conversations tab and the chat of MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest {
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Every socket socketOf opens, so stop can close each one even when a test fails midway.
     */
    private val sockets = ArrayList<Socket>()
    private val navHost get() = main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    private val current get() = navHost.childFragmentManager.primaryNavigationFragment

    @Before
    fun start() {
        TestBackend.start()
    }

    @After
    fun stop() {
        // Sockets are closed before the activity goes, so no event arrives for a destroyed screen.
        sockets.forEach { it.close() }
        if (::main.isInitialized) main.pause().stop().destroy()
    }

    /** Logs [email] in, opens the main screen and its conversations tab. */
    private fun openTab(email: String): MessagesFragment {
        main = TestBackend.launchMain(email)
        // The tab is opened through a click on its menu view, the same path a user's tap takes.
        main.get().findViewById<View>(R.id.conversationsFragment).performClick()
        return await { current as? MessagesFragment }
    }

    /** The list once it holds [count] rows. */
    private fun rows(tab: MessagesFragment, count: Int): RecyclerView =
        await { tab.binding.conversationsRecyclerView.takeIf { it.adapter?.itemCount == count && it.childCount == count } }

    /**
     * Needs a laid-out row; rows waits for childCount to match, so the holders exist when this
     * runs.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position) as ConversationsAdapter.ViewHolder

    /**
     * The seed user [email] sends [text] to [to] through Api; the session of the user logged in before is put back
     * before the main looper runs again, so what the message sets off in the app goes out as that user.
     */
    private fun send(email: String, to: Int, text: String, attachments: List<Int> = listOf()): SocialLoginResponse.CurrentUser {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // Copied with toSet because the set that getStringSet returns belongs to the preferences
        // and must not be kept or changed.
        val cookies = prefs.getStringSet("appCookies", setOf())!!.toSet()
        // Logging in as the sender replaces the stored cookies; they are put back below.
        val from = TestBackend.login(email)
        Api.instance.sendMessage(from.id, to, SendMessageRequest(text, attachments), {}, {})
        val conversation = { TestBackend.server.store.conversation(from.id, to, false)?.messages?.lastOrNull() }
        // Polls every 10 ms until the server's conversation ends with this text, so the message is
        // stored before the app is let run.
        while (conversation()?.content != text) Thread.sleep(10)
        // commit writes synchronously, so the restored cookies are in place before any of the
        // app's requests run.
        prefs.edit().putStringSet("appCookies", cookies).commit()
        return from
    }

    /** The chat of the first row. */
    private fun openChat(tab: MessagesFragment): ConversationFragment {
        row(rows(tab, 1), 0).backgroundParent.performClick()
        // Waits until the chat's adapter holds at least one message, not just until the fragment
        // exists.
        return await { (current as? ConversationFragment)?.takeIf { (it.conversationAdapter?.itemCount ?: 0) > 0 } }
    }

    /** A seed user's own socket on the stand-in, as that user's app opens it. */
    private fun socketOf(user: SocialLoginResponse.CurrentUser): Socket =
        IO.socket(TestBackend.server.url, IO.Options().apply {
            // forceNew gives this socket its own connection, apart from the one the app opens.
            forceNew = true
            reconnection = false
            // The socket authenticates as the given user through its rtmToken in the query.
            query = "token=" + user.additional!!.rtmToken
        }).also { sockets += it; it.connect() }

    @Test
    fun listAndFavoritesFilter() {
        send("anna@seed.example", 2, "Hi Tom")
        // Lena writes last, so her conversation is expected first in the list.
        val lena = send("lena@seed.example", 2, "Hallo Tom")
        val tab = openTab("tom@seed.example")
        val list = rows(tab, 2)
        assertEquals("Lena", row(list, 0).userNameTextView.text.toString())
        assertEquals("Hallo Tom", row(list, 0).userMessageTextView.text.toString())

        row(list, 0).favoriteUserImageView.performClick()
        // The favorite lands in the favorites of account 2, the account both messages above were
        // sent to.
        await { TestBackend.server.store.accounts[2]!!.favorites.takeIf { lena.id in it } }
        tab.binding.toolbarMoreHolder.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        await { rows(tab, 1).takeIf { tab.binding.toolbarTitleTextView.text == "Favorites" } }
        assertEquals("Lena", row(rows(tab, 1), 0).userNameTextView.text.toString())
    }

    @Test
    fun unpaidManOpensPayToChat() {
        send("anna@seed.example", 2, "Hi Tom")
        val tab = openTab("tom@seed.example")
        // the pay-to-chat screen is another area's: a plain fragment stands in while its class is not built
        navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any fragment class that fails to instantiate is replaced by a plain fragment, so
            // navigation can still be observed.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        row(rows(tab, 1), 0).backgroundParent.performClick()
        // Tapping the row goes to pay-to-chat instead of the chat itself.
        assertEquals(R.id.payToChatFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun sentMessageComesBackOverTheSocketAndTypingShows() {
        val lena = send("lena@seed.example", 1, "Hi Anna")
        val chat = openChat(openTab("anna@seed.example"))
        val partner = socketOf(lena)
        var typed = 0L
        await {
            // Emits again at most every 200 ms while waiting, because one emit could arrive before
            // the chat listens.
            if (System.currentTimeMillis() - typed > 200) {
                typed = System.currentTimeMillis()
                partner.emit("typing", JSONObject().put("converserId", 1))
            }
            // The typing cell shows as row 0 of the chat adapter.
            chat.conversationAdapter!!.takeIf { it.getItemViewType(0) == MessageType.TYPING.ordinal }
        }
        chat.binding.messageEditText.setText("See you in Paris")
        chat.binding.sendMessageImageView.performClick()
        // The sent text has to appear as the adapter's last item, coming back through the socket,
        // with the user's own message type.
        val sent = await { chat.conversationAdapter!!.lastItem()?.takeIf { it.userMessageText == "See you in Paris" } }
        assertEquals(MessageType.MY, sent.messageType)
    }

    @Test
    fun attachmentIsUploadedAndSent() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val lena = TestBackend.login("lena@seed.example")
        // Lena's photo is uploaded through Api so that her message carries an attachment and no
        // text.
        val lenas = call { ok, err -> Api.instance.uploadAttachment(lena.id, photo, ok, err) } as AttachmentsResponse
        send("lena@seed.example", 1, "", listOf(lenas.id))
        val chat = openChat(openTab("anna@seed.example"))
        // a sent photo opens full screen, and back
        await { chat.binding.conversationRecyclerView.findViewHolderForAdapterPosition(0) as? ConversationAdapter.Sender1PhotoViewHolder }
            .attachmentImage.performClick()
        val full = await { current as? AttachmentFullScreenFragment }
        // The full-screen pager holds one page for the message's single photo.
        assertEquals(1, full.requireView().findViewById<ViewPager>(R.id.photosViewPager).adapter!!.count)
        main.get().onBackPressed()
        await { chat.view }

        chat.binding.attachmentImageView.performClick()
        // Item 0 of the attachment dialog starts the library pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val pick = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        await { chat.binding.attachmentsRecyclerView.takeIf { it.visibility == View.VISIBLE } }
        // Taken as the largest id in the server's attachment store, the one this pick produced.
        val uploaded = TestBackend.server.store.attachments.keys.max()
        chat.binding.sendMessageImageView.performClick()
        // Polls until the newest message in conversation (1, 3) comes from sender 1, the one just
        // sent.
        val message = await { TestBackend.server.store.conversation(1, 3, false)!!.messages.last().takeIf { it.senderId == 1 } }
        assertEquals(listOf(uploaded), message.attachments)
        // Sending clears the pending attachments, so their list is hidden again.
        await { chat.binding.attachmentsRecyclerView.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun ignoreRemovesTheRow() {
        send("lena@seed.example", 1, "Hi Anna")
        send("sofia@seed.example", 1, "Hola Anna")
        val tab = openTab("anna@seed.example")
        // Row 0 holds Sofia, who wrote last; ignoring it leaves only Lena.
        row(rows(tab, 2), 0).ignoreTextView.performClick()
        assertEquals("Lena", row(rows(tab, 1), 0).userNameTextView.text.toString())
    }

    @Test
    fun blockClosesTheChatAndHidesThePartner() {
        send("lena@seed.example", 1, "Hi Anna")
        val chat = openChat(openTab("anna@seed.example"))
        chat.binding.moreImageView.performClick()
        // Item 1 of the chat's more menu asks to block; the positive button confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { current as? MessagesFragment }
        // The block lands in account 1's blocked set with the partner's id 3.
        assertTrue(3 in TestBackend.server.store.accounts[1]!!.blocked)
    }

    @Test
    fun newConversationOverTheSocketReloadsTheList() {
        // Sofia's socket hears Anna's typing: what Anna's app sent on connecting has reached the stand-in by then
        val probe = socketOf(TestBackend.login("sofia@seed.example"))
        val heard = LinkedBlockingQueue<Any>()
        probe.on("typing") { heard.add(it) }
        // Asks for typing events sent to converser 1; the ack goes into the same queue.
        probe.emit("startListening", JSONObject().put("eventType", "typing").put("converserId", 1), Ack { heard.add(it) })
        // The first poll takes the ack, so the subscription is in place before the app's socket
        // connects.
        await { heard.poll() }
        val tab = openTab("anna@seed.example")
        await { tab.binding.emptyConversations.takeIf { it.visibility == View.VISIBLE } }
        // The app's own socket sends a typing event; once the probe hears it, what the app sent
        // earlier on that socket has also reached the server.
        SocketEvent.CurrentlyTyping.emit(JSONObject().put("converserId", 7))
        await { heard.poll() }

        send("sofia@seed.example", 1, "Hola Anna")
        // A message arriving in a new conversation makes the empty list reload and show Sofia's
        // row.
        assertEquals("Sofia", row(rows(tab, 1), 0).userNameTextView.text.toString())
    }

    @Test
    fun openingTheListReportsNoErrorForTheRequestItReplaced() {
        send("anna@seed.example", 2, "Hi Tom")
        val tab = openTab("tom@seed.example")
        rows(tab, 1)
        // opening asks for the first page and asks again after a reset; the cancelled first request is no error
        assertTrue(runCatching { await(1000) { tab.viewModel.errorMessage.value } }.isFailure)
    }

    @Test
    fun failedUploadTakesTheSpinnerDown() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        send("lena@seed.example", 1, "Hi Anna")
        val chat = openChat(openTab("anna@seed.example"))
        // With the server stopped, the upload of the picked photo fails.
        TestBackend.server.stop()
        chat.binding.attachmentImageView.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val pick = shadowOf(main.get()).nextStartedActivityForResult
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The spinner is up as soon as the result is delivered; the await then waits for the
        // failure to take it down.
        assertEquals(View.VISIBLE, chat.binding.attachmentProgressBar.visibility)
        await { chat.binding.attachmentProgressBar.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun returnFromTheChatKeepsTheLoadedPagesAndAddsNoObserver() {
        send("lena@seed.example", 1, "Hi Anna")
        val tab = openTab("anna@seed.example")
        rows(tab, 1)
        tab.binding.toolbarMoreHolder.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        val paging = tab.viewModel.conversationsPaging
        // Waits until the Inbox list has loaded its single page and expects no more pages.
        await { rows(tab, 1).takeIf { tab.binding.toolbarTitleTextView.text == "Inbox" && !paging.hasMorePages } }
        val observers = tab.viewModel.conversationsType.observers()

        openChat(tab)
        main.get().onBackPressed()
        // the list as its view comes back, before any answer can arrive
        navHost.childFragmentManager.executePendingTransactions()
        assertEquals(observers, tab.viewModel.conversationsType.observers())
        // not reset to load from the first page: the page loaded stands, with none to come
        assertFalse(paging.hasMorePages)
    }

    @Test
    fun closedChatLeavesNoTypingCheckBehind() {
        send("lena@seed.example", 1, "Hi Anna")
        val tab = openTab("anna@seed.example")
        openChat(tab)
        // While the chat is open, exactly one typing check is queued on the main looper.
        assertEquals(1, typingChecks())
        main.get().onBackPressed()
        await { current as? MessagesFragment }
        // Leaving the chat has to take that queued check off the queue.
        assertEquals(0, typingChecks())
    }

    /** The chat's typing-cell checks waiting in the main looper's queue. */
    private fun typingChecks(): Int {
        // Walks the private linked list of the main looper's MessageQueue through each Message's
        // next field.
        val next = Message::class.java.getDeclaredField("next").apply { isAccessible = true }
        var message = MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }
            .get(Looper.getMainLooper().queue) as Message?
        var count = 0
        while (message != null) {
            // Counts the messages whose callback class name contains tryRemoveTypingCell.
            if (message.callback?.javaClass?.name?.contains("tryRemoveTypingCell") == true) count++
            message = next.get(message) as Message?
        }
        return count
    }
}
