/*
 * Shows another user's profile. The profile user is read from the host activity's shared view
 * model when the view is created, and its full data is requested from UserViewModel. An observer
 * registered in onCreate then fills the name, age, location, about text, wish list, trips and
 * photo pager each time that data arrives. That observer writes through binding, which
 * onCreateView sets; LiveData only delivers once the fragment is started, which is after the view
 * exists. Favouring, reporting and blocking run from click handlers set in onViewCreated, and a
 * blockedUser emission closes the screen.
 */
package com.evnera.tabs.userprofile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.Photos
import com.evnera.databinding.FragmentUserProfileBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.Utils
import com.evnera.tabs.models.ConversationsViewModel
import com.evnera.tabs.userprofile.models.UserViewModel

/**
 * Profile screen for one user, with favourite, contact, report and block actions driven by
 * UserViewModel data.
 */
class UserProfileFragment : Fragment() {

    private lateinit var viewModel: UserViewModel
    lateinit var viewPager: ViewPager
    private lateinit var binding: FragmentUserProfileBinding
    /**
     * Latest photos from the user observer, read by setupViewPager on each emission.
     */
    private var photos: Photos? = null
    /**
     * Snapshot taken in onCreateView. Its id drives the data request, the own-profile check and
     * the block target, and its sex picks the no-photo placeholder.
     */
    var user: GalleryResponse.User? = null
    /**
     * Mirrors the favourite icon. The user observer can only set it true; the click handler
     * toggles it both ways.
     */
    private var isFavorited = false
    private var photosAdapter: PagerAdapter? = null
    private var currentPage = 0
    /**
     * Photo count, 0 when the list is null.
     */
    private var NUM_PAGES = 0
    private lateinit var wantsToVisitAdapter: UserWantsToVisitAdapter
    private lateinit var tripsAdapter: UserTripsAdapter
    private lateinit var viewModelConversations: ConversationsViewModel

    companion object {
        const val TAG = "UserProfileFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_user_profile,
            container,
            false
        )

        // Read again on every view creation, so a recreated view requests the data again. With no
        // user, no request is made and the observer gets nothing new.
        user = (activity as? MainActivity)?.viewModel?.user?.value
        user?.let { viewModel.getUserData(it.id) }

        return binding.root
    }

    /**
     * Both view models are scoped to this fragment. The user observer is bound to the fragment's
     * lifecycle rather than the view's, so it is registered once per instance. It reads the
     * binding property on each call, so it writes into whichever view is current.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        viewModelConversations = ViewModelProviders.of(this).get(ConversationsViewModel::class.java)
        observeCurrentUserData()
        super.onCreate(savedInstanceState)
    }

    private fun observeCurrentUserData() {
        viewModel.user.observe(this, Observer { userResponse ->
            binding.userNameTextView?.text = "${userResponse.name}, "
            binding.userAgeTextView?.text = userResponse.age.toString()

            // The location shows only when both countryCode and fullName are non-null. Otherwise
            // it is hidden; it is never made visible here.
            userResponse.location?.countryCode?.let {
                userResponse.location?.fullName?.let {
                    binding.userLocationTextView?.text = userResponse.location?.fullName
                } ?: run {
                    binding.userLocationTextView.visibility = View.GONE
                }
            } ?: run {
                binding.userLocationTextView.visibility = View.GONE
            }

            // Only a true value changes state. False or null leaves the flag and icon as they
            // were.
            if (userResponse.isFavorited == true) {
                binding.favoriteUserImageView?.setImageResource(R.drawable.ic_favorited_n)
                isFavorited = true
            }

            // Both null and the empty string hide the heading and the body together.
            userResponse.aboutMe?.let {
                if (it != "") {
                    binding.userAboutTextView?.visibility = View.VISIBLE
                    binding.userAboutMeTextView?.visibility = View.VISIBLE
                    binding.userAboutMeTextView?.text = it
                } else {
                    binding.userAboutTextView?.visibility = View.GONE
                    binding.userAboutMeTextView?.visibility = View.GONE
                }
            } ?: run {
                binding.userAboutTextView?.visibility = View.GONE
                binding.userAboutMeTextView?.visibility = View.GONE
            }

            // A fresh adapter and Flexbox manager are built on every emission. Items flow left to
            // right, wrap onto new rows and stretch within each row; null or empty hides the
            // heading and the list.
            userResponse.wantsVisit?.let {
                if (it.isNotEmpty()) {
                    binding.userITextView?.visibility = View.VISIBLE
                    binding.userWantsToVisitRecyclerView?.visibility = View.VISIBLE
                    wantsToVisitAdapter = UserWantsToVisitAdapter(userResponse.wantsVisit)
                    val layoutManager = FlexboxLayoutManager(context)
                    layoutManager.flexWrap = FlexWrap.WRAP
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.alignItems = AlignItems.STRETCH
                    binding.userWantsToVisitRecyclerView.layoutManager = layoutManager
                    binding.userWantsToVisitRecyclerView.adapter = wantsToVisitAdapter
                    wantsToVisitAdapter.notifyDataSetChanged()
                } else {
                    binding.userITextView?.visibility = View.GONE
                    binding.userWantsToVisitRecyclerView?.visibility = View.GONE
                }
            } ?: run {
                binding.userITextView?.visibility = View.GONE
                binding.userWantsToVisitRecyclerView?.visibility = View.GONE
            }

            // Same rules as the wish list: a new adapter per emission, and null or empty trips
            // hide the heading and the list.
            userResponse.trips?.let {
                if (it.isNotEmpty()) {
                    binding.userTripsTextView?.visibility = View.VISIBLE
                    binding.userTripsRecyclerView?.visibility = View.VISIBLE
                    tripsAdapter = UserTripsAdapter(userResponse.trips)
                    val layoutManager = FlexboxLayoutManager(context)
                    layoutManager.flexWrap = FlexWrap.WRAP
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.alignItems = AlignItems.STRETCH
                    binding.userTripsRecyclerView.layoutManager = layoutManager
                    binding.userTripsRecyclerView.adapter = tripsAdapter
                    tripsAdapter.notifyDataSetChanged()
                } else {
                    binding.userTripsTextView?.visibility = View.GONE
                    binding.userTripsRecyclerView?.visibility = View.GONE
                }
            } ?: run {
                binding.userTripsTextView?.visibility = View.GONE
                binding.userTripsRecyclerView?.visibility = View.GONE
            }

            // The listener is replaced on each emission, so it captures the latest response.
            binding.contactBtn?.setOnClickListener {
                Adjust.trackEvent(AdjustEvent(Utils.ADJUST_START_BUYING_SUBSCRIPTION))
                // The event is tracked before any branch. "verify" goes to verification and
                // "upgrade" to pay-to-chat; every other value, including null, opens the
                // conversation screen.
                when (userResponse.viewLayer?.sendMessageCallToAction) {
                    "verify" -> binding.root.findNavController().navigate(R.id.action_userProfileFragment_to_verifyFragment)
                    "upgrade" -> binding.root.findNavController().navigate(R.id.action_userProfileFragment_to_payToChatFragment)
                    "conversation" -> binding.root.findNavController()
                        .navigate(R.id.action_userProfileFragment_to_conversationFragment)
                    "active" -> binding.root.findNavController()
                        .navigate(R.id.action_userProfileFragment_to_conversationFragment)
                    else -> binding.root.findNavController()
                        .navigate(R.id.action_userProfileFragment_to_conversationFragment)
                }
            }

            photos = userResponse.photos
            // Rebuilds the pager adapter from the new photos each time the data arrives.
            setupViewPager()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Adjust.trackEvent(AdjustEvent(Utils.ADJUST_VIEW_PROFILE))

        // Captured once per view. The favourite handler below keeps this value even if the
        // activity's current user changes later.
        val currentUserId: Int? = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
        // Kotlin equality treats two nulls as equal, so when neither id is known the contact and
        // more controls are hidden too.
        if (currentUserId == user?.id) {
            binding.contactConstraintLayout.visibility = View.GONE
            binding.moreImageView.visibility = View.GONE
        } else {
            binding.contactConstraintLayout.visibility = View.VISIBLE
            binding.moreImageView.visibility = View.VISIBLE
        }

        binding.favoriteUserImageView?.setOnClickListener {
            // Uses the loaded profile rather than the user snapshot. Nothing happens until data
            // has loaded, or while currentUserId is null.
            viewModel.user.value?.let { user ->
                if (currentUserId != null) {
                    val userId = user.id
                    // The flag and icon flip before the request is sent. The success callback is
                    // empty and failure is only logged, so a failed call leaves the icon flipped.
                    // Only unfavouring also posts the id to the activity's unfavorite LiveData.
                    if (isFavorited) {
                        (activity as MainActivity).viewModel.unfavorite.value = userId
                        Adjust.trackEvent(AdjustEvent(Utils.ADJUST_UNFAVORITE_USER))

                        isFavorited = false
                        binding.favoriteUserImageView?.setImageResource(R.drawable.ic_favorite_n)
                        Api.getInstance().unfavoriteUser(currentUserId, userId, {

                        }, { LoggerLocal.e(TAG, "throwable $it") })
                    } else {
                        Adjust.trackEvent(AdjustEvent(Utils.ADJUST_FAVORITE_USER))
                        isFavorited = true
                        binding.favoriteUserImageView?.setImageResource(R.drawable.ic_favorited_n)
                        Api.getInstance().favoriteUser(currentUserId, userId, {

                        }, { LoggerLocal.e(TAG, "throwable $it") })
                    }
                }
            }
        }
        binding.moreImageView?.setOnClickListener {
            reportButtonPressed()
        }
        binding.backImageView?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    fun reportButtonPressed() {
        // The array order fixes the meaning of which in the click handler: 0 reports, 1 blocks,
        // and anything else cancels.
        val itemList = arrayOf(
            getString(R.string.dialog_report_user),
            getString(R.string.dialog_block_user),
            getString(R.string.toolbar_cancel)
        )

        AlertDialog.Builder(activity)
            .setItems(
                itemList
            ) { dialog, which ->
                if (which == 0) {
                    this.view?.findNavController()?.navigate(R.id.action_userProfileFragment_to_reportUserFragment)
                } else if (which == 1) {
                    // The list dialog is cancelled right after the confirmation dialog opens. The
                    // report branch only navigates.
                    activity?.let { alertDialog(it) }
                    dialog.cancel()
                } else {
                    dialog.cancel()
                }
            }
            .show()
    }


    /**
     * The parameter shadows the fragment's own activity property inside this method.
     */
    fun alertDialog(activity: FragmentActivity) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(getString(R.string.block_user_alert_title))
            .setMessage(getString(R.string.block_user_alert_subtitle))
            .setNegativeButton(getString(R.string.toolbar_cancel)) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(getString(R.string.block_user_alert_block_btn)) { _, _ ->
                val currentUserId: Int? =
                    (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
                // blockUser takes the profile user's id first and the current user's id second; if
                // either is null, no call is made. The result arrives through blockedUser, which
                // observeBlocked watches.
                currentUserId?.let { id -> user?.id?.let { viewModel.blockUser(it, id) } }
            }.show()
        // getButton only returns the buttons once show() has built the dialog, so the styling must
        // come after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setBackgroundResource(R.color.transparent)
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setBackgroundResource(R.color.transparent)
        }
    }


    private fun observeBlocked() {
        // Any emission, whatever its value, leaves the screen.
        viewModel.blockedUser.observe(viewLifecycleOwner, Observer {
            activity?.onBackPressed()
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The block observer lives as long as this view, so a view made again on return holds only one.
        observeBlocked()
    }

    private fun setupViewPager() {
        val currentUserId: Int? = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id

        viewPager = binding.photosViewPager
        // A null or empty list shows a placeholder. sex is compared as text, so any value other
        // than "male", including null (which becomes "null"), picks the women placeholder.
        if (photos?.list.isNullOrEmpty()) {
            if (user?.sex.toString() == "male"){
                binding.userProfileManNoPhoto.visibility = View.VISIBLE
            }
            else {
                binding.userProfileWomenNoPhoto.visibility = View.VISIBLE
            }
        }

        // The adapter exists only when photos is non-null. context!! holds because the observer
        // only delivers while the fragment is attached and started.
        photosAdapter = photos?.let {
            UserPhotoSliderImageAdapter(
                context!!,
                it,
                it.isPrivatePhotosRequested,
                user,
                currentUserId, viewModel
            )
        }
        viewPager.adapter = photosAdapter
        // The indicator takes only a pager with an adapter (it throws otherwise).
        photosAdapter?.let { binding.indicator.setViewPager(viewPager) }
        // The radius is in pixels: 3 dp times density, so a density of 2.0 gives 6 px.
        binding.indicator.setRadius(3 * resources.displayMetrics.density)

        photos?.let {
            // Left unchanged when photos is null; a null list inside photos gives 0.
            NUM_PAGES = it.list?.size ?: 0
        }

        // Pager listener over indicator
        binding.indicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // Records the index of the page the user lands on.
                currentPage = position
            }

            override fun onPageScrolled(
                pos: Int,
                arg1: Float,
                arg2: Int
            ) {
            }

            override fun onPageScrollStateChanged(pos: Int) {}
        })
    }

    /**
     * Prepends the host setting's scheme. A null mapUrl is interpolated as the text "null".
     */
    private fun getCustomUrl(mapUrl: String?): String {
        // substringBefore returns the whole string when "//" is absent. If SERVER begins with
        // "https:", the result is "https:", two slashes, then mapUrl.
        return "${Api.SERVER.substringBefore("//")}//$mapUrl"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Each return to this screen clears fullscreen, forces the
        // non-fullscreen flag and hides the host's toolbar and bottom navigation.
        activity?.apply {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            (this as? MainActivity)?.let {
                it.hideToolbar()
                it.hideBottomNav()
            }
        }
    }

}
