/*
 * Shows the signed-in user's conversation list and a horizontal strip of users who viewed them,
 * fed by the paging objects of ConversationsViewModel and by the host MainActivity's view model.
 * onActivityCreated creates the view model, registers the LiveData observers, requests the first
 * pages and wires both adapters. After that, observers push new data into the adapters and switch
 * between list and empty views. A type change, a delete, an ignore or a new conversation discards
 * the loaded pages and reloads from the start. Opening a conversation stores
 * selectedConversationId, and onResume later writes the host's lastMessage into that entry and
 * clears both values.
 */
package com.evnera.tabs.conversations

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.databinding.FragmentConversationsBinding
import com.evnera.helpers.Utils
import com.evnera.tabs.adapters.ConversationsAdapter
import com.evnera.tabs.adapters.ViewsAdapter
import com.evnera.tabs.models.ConversationsViewModel

class MessagesFragment : Fragment() {

    /**
     * Assigned in onCreateView; as a lateinit, any read before that throws.
     */
    lateinit var binding: FragmentConversationsBinding
    /**
     * Kept on the fragment instance and only built when null, so it outlives view recreation; its
     * click lambdas keep the currentUserId captured when it was first built.
     */
    var conversationsAdapter: ConversationsAdapter? = null
    var viewsAdapter: ViewsAdapter? = null
    lateinit var viewModel: ConversationsViewModel
    /**
     * Last unread-views count taken from the counters response and passed to ViewsAdapter.setUsers
     * with each user list.
     */
    var unreadViews: Int = 0
    /**
     * Names one type delivery that observeConversationType skips without reloading; it turns null
     * after that skip.
     */
    private var keptType: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversations, container, false)

        return binding.root
    }

    /**
     * Uses the window token of the given view, so the keyboard is hidden for whichever window
     * holds that view.
     */
    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips the listener when the binding has no such view.
        binding.membersBtn?.setOnClickListener {
            binding.root.findNavController().navigate(R.id.action_conversationsFragment_to_travelersFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides any soft keyboard still shown for this window when the list comes back into view.
        hideKeyboard(binding.root)

        (activity as? MainActivity)?.showBottomNav()
        (activity as? MainActivity)?.hideToolbar()

        // The fullscreen flag is cleared and FORCE_NOT_FULLSCREEN added, so the status bar shows
        // while this list is visible.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

        // Runs only after a row was opened. The host activity must implement
        // ConversationLastMessageController, or the plain cast throws. viewModel is set in
        // onActivityCreated, which runs before onResume.
        viewModel.selectedConversationId?.let { selectedConversation ->
            (activity as ConversationLastMessageController).lastMessage?.let {
                viewModel.conversationsPaging.updateConversation(
                    selectedConversation,
                    it
                )
                // Redraws every row so the updated entry shows its new last message.
                conversationsAdapter?.notifyDataSetChanged()
                (activity as ConversationLastMessageController).lastMessage = null
                // Both values are cleared so a later resume does not apply the same message again.
                // If lastMessage was null, the selected id stays set until a resume finds a
                // message.
                viewModel.selectedConversationId = null
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Applies the same non-fullscreen flags again as the fragment leaves the foreground.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Dialog index 0 sets "inbox", index 1 sets "favorites", and index 2 ("Cancel") only closes
     * the dialog. A new value reaches observeConversationType, which resets the pages and reloads
     * them for that type.
     */
    fun changeConversationType() {
        val items = arrayOf<CharSequence>("Inbox", "Favorites", "Cancel")

        activity?.let {
            val typeBuilder = AlertDialog.Builder(it)
                .setTitle(getString(R.string.filter_messages))
                .setItems(items) { dialog, which ->
                    when {
                        which == 0 -> {
                            viewModel.conversationsType.value = "inbox"
                        }
                        which == 1 -> {
                            viewModel.conversationsType.value = "favorites"
                        }
                        else        -> dialog.cancel()
                    }
                }

            typeBuilder.show()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the paging state and flags survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(ConversationsViewModel::class.java)
        binding.toolbarMoreHolder?.setOnClickListener {
            changeConversationType()
        }

        val type = viewModel.conversationsType.value
        val currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
        // Without a loaded current user, no counters, views or conversations are requested here.
        currentUserId?.let { id ->
            (activity as? MainActivity)?.viewModel?.getCounters(id)
            viewModel.viewsPaging.getData(id, 0)
            viewModel.conversationsPaging.getData(id, type)
        }

        // The kept pages were loaded with this type, which the type observer gets again as the view
        // starts.
        keptType = type
        // Observers are bound to viewLifecycleOwner. They must be registered after viewModel and
        // keptType are set, because the type observer reads keptType on its first delivery.
        observeViews()
        observeConversationType()
        observeConversations()
        observeNewConversations()
        observeDeleteConversation()
        observeIgnoreConversation()
        observeViewsCounter()

        // Rebuilt on each call. A click hands the chosen user to the host view model and then
        // opens the profile screen.
        viewsAdapter = ViewsAdapter { user ->
            (activity as? MainActivity)?.viewModel?.setUserData(user.user)
            binding.root.findNavController()
                .navigate(R.id.action_messagesFragment_to_userProfileFragment)
        }
        binding.viewsRecyclerView?.layoutManager = LinearLayoutManager(
            this.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.viewsRecyclerView?.adapter = viewsAdapter

        // Seeds the strip with the users already held, or with an empty list, until observeViews
        // delivers.
        viewsAdapter?.setUsers(viewModel.viewsPaging.users.value ?: listOf(), unreadViews)
        viewsAdapter?.notifyDataSetChanged()

        // Only the first onActivityCreated of this instance builds the adapter; later calls
        // reattach the existing one.
        if (conversationsAdapter == null) {
            conversationsAdapter = ConversationsAdapter(
                onIgnoreClicked = { userConversation ->
                    currentUserId?.let { userId ->
                        viewModel.ignoreConversation(userConversation.user.id, userId)
                    }
                },
                onDeleteClicked = { userConversation ->
                    currentUserId?.let { userId ->
                        viewModel.deleteConversation(userConversation.user.id, userId)
                    }
                },
                onUserClicked = { conversation ->
                    val currentUser = (activity as? MainActivity)?.viewModel?.currentUser?.value
                    (activity as? MainActivity)?.viewModel?.setConversationData(conversation)
                    if (conversation.callToAction?.canRead != true && currentUser?.membership?.isPremium != true
                    ) {
                        // A conversation opens directly when callToAction.canRead is true or the
                        // user is premium. Otherwise: a verified female goes to the conversation,
                        // an unverified female goes to verification, and anyone else goes to
                        // pay-to-chat. A null sex also counts as not female, because Kotlin's
                        // nullable equals returns false. Example: a non-premium male with canRead
                        // null goes to pay-to-chat.
                        if (currentUser?.sex.equals("female")) {
                            if (currentUser?.isVerified == true) {
                                viewModel.selectedConversationId = conversation.id
                                binding.root.findNavController()
                                    .navigate(R.id.action_conversationsFragment_to_conversationFragment)
                            } else {
                                viewModel.selectedConversationId = conversation.id
                                binding.root.findNavController()
                                    .navigate(R.id.action_conversationsFragment_to_verifyFragment)
                            }
                        } else {
                            viewModel.selectedConversationId = conversation.id
                            // With the flag false, the updateRequired check in onActivityCreated
                            // skips the page reset when this screen is built again.
                            viewModel.updateRequired = false
                            binding.root.findNavController()
                                .navigate(R.id.action_conversationsFragment_to_payToChatFragment)
                        }
                    } else {
                        viewModel.selectedConversationId = conversation.id
                        binding.root.findNavController()
                            .navigate(R.id.action_conversationsFragment_to_conversationFragment)
                    }
                },
                userFavoriteClicked = { user, isFavorite ->

                    currentUserId?.let { currentUserID ->
                        if (isFavorite) {
                            // isFavorite is the state before the click, so true means unfavorite.
                            // The analytics event is sent first, and the request callbacks are
                            // left empty, so no view changes here.
                            Adjust.trackEvent(AdjustEvent(Utils.ADJUST_UNFAVORITE_USER))

                            Api.getInstance()
                                .unfavoriteUser(currentUserID, user.id, {
                                })

                        } else {
                            Adjust.trackEvent(AdjustEvent(Utils.ADJUST_FAVORITE_USER))

                            Api.getInstance().favoriteUser(currentUserID, user.id, {
                            }, {
                            })
                        }

                    }
                }
            )
        }


        // Each keystroke filters the adapter by the typed name and redraws every row.
        binding.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                conversationsAdapter?.filterByName(s.toString())
                conversationsAdapter?.notifyDataSetChanged()
            }

        })

        binding.conversationsRecyclerView?.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        binding.conversationsRecyclerView?.adapter = conversationsAdapter
        // Near the end of the list, each scroll event asks for the next page with the current
        // type.
        binding.conversationsRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

                val total = layoutManager?.itemCount ?: 0
                val currentLastVisible =
                    (layoutManager?.findLastVisibleItemPosition() ?: 0)

                // Request the next page when the end of the list is near
                if (total - currentLastVisible < 5) {
                    val conversationsType = viewModel.conversationsType.value
                    (activity as? MainActivity)?.viewModel?.currentUser?.value?.id?.let { id ->
                        viewModel.conversationsPaging.getData(id, conversationsType)
                    }
                }
            }
        })

        // When the view model flags an update, the loaded pages are discarded so the next request
        // starts from the first page.
        if (viewModel.updateRequired) {
            viewModel.conversationsPaging.reset()
        }

        viewModel.updateRequired = false
        (activity as? MainActivity)?.viewModel?.currentUser?.value?.id?.let { id ->
            (activity as? MainActivity)?.viewModel?.currentUser?.value?.let {
                // Requests conversations for the type read at the start of this method, but only
                // when a current user exists.
                viewModel.conversationsPaging.getData(id, type)
            }
        }

        // Hands over what the paging object already holds, so the list fills before the
        // conversations LiveData delivers.
        conversationsAdapter?.setConversations(viewModel.conversationsPaging.allConversation)
        conversationsAdapter?.notifyDataSetChanged()
    }

    /**
     * Acts only when eventNotHandled gives true. It then resets the pages and reloads from the
     * start with the current type, so the ignored conversation no longer shows.
     */
    private fun observeIgnoreConversation() {
        viewModel.ignoreConversationSent.observe(viewLifecycleOwner, Observer { ignoreHandled ->
            ignoreHandled.eventNotHandled?.let { ignore ->
                if (ignore) {
                    val type = viewModel.conversationsType.value
                    (activity as? MainActivity)?.viewModel?.currentUser?.value?.id?.let { id ->
                        viewModel.conversationsPaging.reset()
                        viewModel.conversationsPaging.getData(id, type)
                    }
                }
            }
        })
    }

    /**
     * Same rule as for ignore: a true, unhandled delete event resets the pages and reloads them
     * for the current type.
     */
    private fun observeDeleteConversation() {
        viewModel.deleteConversationSent.observe(viewLifecycleOwner, Observer { deleteHandled ->
            deleteHandled.eventNotHandled?.let { delete ->
                if (delete) {
                    val type = viewModel.conversationsType.value
                    (activity as? MainActivity)?.viewModel?.currentUser?.value?.id?.let { id ->
                        viewModel.conversationsPaging.reset()
                        viewModel.conversationsPaging.getData(id, type)
                    }
                }
            }
        })
    }

    /**
     * Any non-empty response from the host's new-conversation LiveData causes a full reload from
     * the first page.
     */
    private fun observeNewConversations() {
        (activity as? MainActivity)?.viewModel?.newConversationResponse?.observe(
            viewLifecycleOwner,
            Observer { response ->
                if (response.isNotEmpty()) {
                    val type = viewModel.conversationsType.value
                    (activity as? MainActivity)?.viewModel?.currentUser?.value?.id?.let { id ->
                        viewModel.conversationsPaging.reset()
                        viewModel.conversationsPaging.getData(id, type)
                    }
                }
            })
    }

    /**
     * A null or empty list hides the whole views section. Otherwise the section shows and the
     * adapter gets the list along with the current unreadViews.
     */
    private fun observeViews() {
        viewModel.viewsPaging.users.observe(viewLifecycleOwner, Observer { response ->
            if (response == null || response.isEmpty()) {
                binding.viewsHolderConstraintLayout.visibility = View.GONE
            } else {
                binding.viewsHolderConstraintLayout.visibility = View.VISIBLE
                viewsAdapter?.setUsers(response, unreadViews)
                viewsAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Example: 12 unread views show "9+", 3 show "3", and 0 hides both the badge and the "new"
     * label.
     */
    private fun observeViewsCounter() {
        (activity as? MainActivity)?.viewModel?.countersResponse?.observe(viewLifecycleOwner, Observer { response ->
            if (response.unreadViews != 0) {
                unreadViews = response.unreadViews ?: 0
                if (unreadViews > 0) {
                    binding.viewsCounterBadge.visibility = View.VISIBLE
                    if (unreadViews > 9) {
                        binding.viewsCounterBadge.text = "9+"
                    } else {
                        binding.viewsCounterBadge.text =
                            unreadViews.toString()
                    }
                }
                binding.unreadViewsNewTextView.visibility = View.VISIBLE
            } else {
                binding.unreadViewsNewTextView.visibility = View.GONE
                binding.viewsCounterBadge.visibility = View.GONE
            }
        })
    }

    /**
     * Non-empty data replaces the adapter contents and shows the list. Null or empty data hides
     * the list and shows the empty view, leaving the adapter as it was.
     */
    private fun observeConversations() {
        viewModel.conversationsPaging.conversations.observe(viewLifecycleOwner, Observer { conversations ->
            if ((conversations != null && conversations.isNotEmpty())) {
                binding.emptyConversations?.visibility = View.GONE
                binding.conversationsRecyclerView?.visibility = View.VISIBLE
                conversationsAdapter?.setConversations(conversations)
                conversationsAdapter?.notifyDataSetChanged()
            } else {
                binding.conversationsRecyclerView?.visibility = View.GONE
                binding.emptyConversations?.visibility = View.VISIBLE
            }
        })
    }

    private fun observeConversationType() {
        // LiveData also delivers the current value when this observer becomes active; that
        // delivery keeps the pages loaded with it. Each type chosen after discards the loaded pages
        // and loads from the start.
        viewModel.conversationsType.observe(viewLifecycleOwner, Observer { type ->
            binding.toolbarTitleTextView.text = type.capitalize()
            // Example: keptType is "inbox" and the first delivery is "inbox", so the loaded pages
            // stay and keptType becomes null. Choosing "inbox" again later then reloads.
            if (type == keptType) {
                keptType = null
                return@Observer
            }
            (activity as? MainActivity)?.viewModel?.currentUser?.value?.id?.let { id ->
                viewModel.conversationsPaging.reset()
                viewModel.conversationsPaging.getData(id, type)
            }
        })
    }


    companion object {
        private const val TAG = "ConversationsFragment"
    }

}
