/*
 * Shows and edits the signed-in user's own profile, and sells a premium subscription through the
 * Play Billing library. onCreateView takes snapshots of the user from MainActivity's view model
 * and builds the billing client. onViewCreated then creates MyProfileViewModel, registers the
 * observers, loads trips and wants-to-visit places, and connects the profile rows to picker
 * dialogs or navigation actions. Picked values go both into the views and into currentUser, and
 * saving reads the views back into an EditProfileRequest. A purchase runs from the upgrade button
 * through onPurchasesUpdated and handlePurchase to acknowledgeLocally, and the server's answer
 * comes back through paymentSent.
 */
package com.evnera.tabs.profile

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.EditProfileRequest
import com.evnera.api.requests.WantsToVisitRequest
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.Photo
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentMyProfileBinding
import com.evnera.helpers.Constants
import com.evnera.helpers.DataController
import com.evnera.helpers.LoggerLocal
import com.evnera.tabs.profile.adapters.MyTripsAdapter
import com.evnera.tabs.profile.adapters.WantsToVisitAdapter
import com.evnera.tabs.profile.models.MyProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyProfileFragment : Fragment(), PurchasesUpdatedListener {
    /**
     * Left public and lateinit because the top-level acknowledgeLocally reaches it through the
     * fragment; it is assigned in onViewCreated, so nothing may touch it before then.
     */
    lateinit var viewModel: MyProfileViewModel
    /**
     * Also read from acknowledgeLocally to show the progress bar; it is set in onCreateView.
     */
    lateinit var binding: FragmentMyProfileBinding
    private lateinit var tripsAdapter: MyTripsAdapter
    private lateinit var wantsToVisitAdapter: WantsToVisitAdapter
    /**
     * Copied once from MainActivity's view model in onCreateView, so later changes there are not
     * seen here.
     */
    var user: GalleryResponse.User? = null
    /**
     * Snapshot taken in onCreateView; the pickers, the visibility toggle and saveProfileData write
     * into this object.
     */
    var currentUser: SocialLoginResponse.CurrentUser? = null
    /**
     * Local copy of the hidden flag, seeded from currentUser in onCreateView, flipped by the
     * status row and sent as-is in the save request.
     */
    var isHidden: Boolean? = false
    /**
     * Last body type shown or picked; the body type picker uses it to choose its starting row.
     */
    private var bodyType: String ?= null
    private var eyesColor: String ?= null
    private var hair: String ?= null
    /**
     * Language ids of the loaded profile; the languages row falls back to them when the activity
     * holds no selection.
     */
    private var languagesList: List<Int>?= null
    /**
     * Created in onCreateView with this fragment as its purchases listener, so completed purchases
     * reach onPurchasesUpdated.
     */
    private lateinit var billingClient: BillingClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentMyProfileBinding>(
                inflater, R.layout.fragment_my_profile, container, false)
        // Reads the current LiveData values once; a null activity view model leaves both fields
        // null.
        user = (activity as? MainActivity)?.viewModel?.user?.value
        currentUser = (activity as? MainActivity)?.viewModel?.currentUser?.value
        isHidden = currentUser?.isHidden

        // context!! cannot fail here, since onCreateView runs only while the fragment is attached.
        billingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        return binding.root
    }

    /**
     * Handles the server's answer to a payment sent by acknowledgeLocally: it publishes the
     * returned user to MainActivity, hides the progress bar and swaps the upgrade button for the
     * premium label.
     */
    fun observePaymentResponse() {
        viewModel.paymentSent.observe(this, Observer {
            // The cast throws if the payload is of another type; a null payload is skipped, and
            // the progress bar then stays as it is.
            val currentUser = it.eventNotHandled as SocialLoginResponse.CurrentUser?
            if (currentUser != null) {
                (activity as? MainActivity)?.viewModel?.currentUser?.value = currentUser
                // The progress bar is turned on in acknowledgeLocally and turned off only here,
                // once a user comes back.
                binding.myProfileProgressBar.visibility = GONE
                if (currentUser.membership?.isPremium == true) {
                    binding.upgradeToPremiumBtn.visibility = GONE
                    binding.premiumTextView.visibility = VISIBLE
                } else {
                    binding.upgradeToPremiumBtn.visibility = VISIBLE
                    binding.premiumTextView.visibility = GONE
                }
            }
        })
    }

    /**
     * Fetches the trips and builds a new adapter on each success, so calling it again, as the
     * delete dialog does, fully redraws the list.
     */
    private fun getMyTrips() {
        Api.getInstance().getMyTrips({
            // An empty trip list hides the list instead of showing an empty one.
            binding.userTripsRecyclerView?.visibility = if (it.trips.isEmpty()) GONE else VISIBLE
            // Each row's delete action passes only the trip id on to the confirmation dialog.
            tripsAdapter = MyTripsAdapter({ trip -> showTripDeleteDialog(trip.id) }, it.trips)
            val linearLayoutManager = LinearLayoutManager(context)
            binding.userTripsRecyclerView.layoutManager = linearLayoutManager
            binding.userTripsRecyclerView.adapter = tripsAdapter
            tripsAdapter.notifyDataSetChanged()
        }, { LoggerLocal.e(TAG, it.toString()) })
    }

    /**
     * Starts loading the user's wants-to-visit data and sets up its list; the view model fills
     * allPlaces, which observeData pushes into this adapter.
     */
    private fun getMyWantsToVisit() {
        LoggerLocal.d(TAG, "getMyWantsToVisit()")
        val userId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
        // Without a user id the adapter is never created, and observeData's observer, which uses
        // it, depends on this branch having run.
        if (userId != null) {
            viewModel.getMyUserData(userId)
            wantsToVisitAdapter = WantsToVisitAdapter(viewModel.places, { wantsToVisit ->
                val wantsToVisitRequest = WantsToVisitRequest(wantsToVisit.locationId)
                // The place is removed from the view model before the server call; a failed delete
                // is only logged and does not put the place back.
                viewModel.removePlace(wantsToVisit)
                Api.getInstance().deleteWantsToVisit(userId, wantsToVisitRequest,
                        { LoggerLocal.d(TAG, "removed ${wantsToVisit.locationId}") },
                        { LoggerLocal.e(TAG, it.toString()) })
            })
            val linearLayoutManager = LinearLayoutManager(activity)
            binding.userWantsVisitRecyclerView?.layoutManager = linearLayoutManager
            binding.userWantsVisitRecyclerView.adapter = wantsToVisitAdapter
        }
    }

    private fun observeData() {
        // LiveData delivers to viewLifecycleOwner only once the view is started, which is after
        // onViewCreated has created the adapter in getMyWantsToVisit.
        viewModel.allPlaces.observe(viewLifecycleOwner, Observer {
            LoggerLocal.d(TAG, "allPlaces ${it.size}")
            // An empty list hides the section.
            binding.userWantsVisitRecyclerView?.visibility = if (it.isEmpty()) GONE else VISIBLE
            wantsToVisitAdapter.setWantsToVisit(it)
            wantsToVisitAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Sets the premium button from the DataController user, then fills every profile row each time
     * myUser emits.
     */
    private fun observeUserData() {
        // A web payment hides the upgrade button but leaves the premium label in whatever state
        // the layout gives it.
        if (DataController.getInstance().socialUser?.membership?.hasPaidInWeb == true) {
            binding.upgradeToPremiumBtn.visibility = GONE
        } else {
            if (DataController.getInstance().socialUser?.membership?.isPremium == true) {
                binding.upgradeToPremiumBtn.visibility = GONE
                binding.premiumTextView.visibility = VISIBLE
            } else {
                binding.upgradeToPremiumBtn.visibility = VISIBLE
                binding.premiumTextView.visibility = GONE
            }
        }

        viewModel.myUser.observe(viewLifecycleOwner, Observer {
            // Kept for the languages row, which passes these ids on when the activity has no
            // selection of its own.
            languagesList = it.languageIds
            binding.userNameEditTextView?.setText(it.name)
            binding.aboutMeEditText?.setText(it.aboutMe)
            binding.dateBirthTextView?.text = currentUser?.bday
            // Resolves the nationality name from the id through Constants; a missing context, id
            // or match leaves the field empty.
            binding.nationalityTextView?.text = context?.resources?.let { resources ->
                currentUser?.nationalityId?.let { id ->
                    Constants.getNationality(resources, id)?.name
                }
            }
            // A language selection held by the activity wins over the profile's own ids. Either
            // way ids are matched against the Constants list, so unknown ids are dropped and the
            // result follows that list's order: with Constants [1 English, 2 French, 3 German] and
            // ids [3, 1], ids become [1, 3] and the text becomes "English, German".
            if ((activity as? MainActivity)?.viewModel?.myLanguagesIds?.value != null) {
                val languages = Constants.getLanguages(this.resources)
                val ids = ArrayList<Int>()
                val langs = ArrayList<String>()
                if (languages != null) {
                    for (item in languages) {
                        // Read again on each pass; if the value becomes null the entry is skipped.
                        val myLanguagesIds = (activity as? MainActivity)?.viewModel?.myLanguagesIds?.value ?: continue
                        for (i in myLanguagesIds) {
                            if (item.id == i) {
                                langs.add(item.name)
                                ids.add(item.id)
                            }
                        }
                    }
                }
                it.languageIds = ids
                // ArrayList.toString gives "[English, German]"; stripping the brackets leaves a
                // comma-separated list.
                binding.spokenLanguagesTextView?.text = langs.toString().replace("[", "").replace("]", "")
            } else {
                if (it.languageIds != null) {
                    val languages = Constants.getLanguages(this.resources)
                    val ids = ArrayList<Int>()
                    val langs = ArrayList<String>()
                    if (languages != null) {
                        for (item in languages) {
                            for (i in it.languageIds!!) {
                                if (item.id == i) {
                                    langs.add(item.name)
                                    ids.add(item.id)
                                }
                            }
                        }
                    }
                    (activity as? MainActivity)?.viewModel?.setMyLanguagesIds(ids)
                    it.languageIds = ids
                    binding.spokenLanguagesTextView?.text = langs.toString().replace("[", "").replace("]", "")
                }
            }
            // Names held by the activity replace the text built above.
            if ((activity as? MainActivity)?.viewModel?.myLanguagesNames?.value != null) {
                binding.spokenLanguagesTextView?.text = (activity as? MainActivity)?.viewModel?.myLanguagesNames?.value?.toString()?.replace("[", "")?.replace("]", "")
            }

            if (it.height != null) {
                binding.heightTextView?.text = "${it.height} cm"
            }

            if (it.eyes != null) {
                // Remembered so that the eyes picker can preselect it.
                eyesColor = it.eyes
                binding.eyesTextView?.setText(it.eyes)
            }
            if (it.hair != null) {
                hair = it.hair
                binding.hairTextView?.setText(it.hair)
            }
            if (it.weight != null) {
                bodyType = it.weight
                // The raw value is kept in bodyType, while the row shows it capitalized.
                binding.bodyTypeTextView?.setText(it.weight?.capitalize())
            }
            if (it.location != null) {
                binding.myProfileLocationTextView?.setText(it.location?.name)
            }
            // The listener is set again on each emission and flips both isHidden and
            // currentUser.isHidden; the check icon marks a visible profile and the close icon a
            // hidden one.
            binding.statusConstraintLayout?.setOnClickListener {
                when (isHidden == true){
                    true -> {
                        currentUser?.isHidden = false
                        isHidden = false
                        requireView().findViewById<AppCompatImageView>(R.id.visibleImageView)?.setBackgroundResource(R.drawable.ic_check)
                    }
                    false -> {
                        currentUser?.isHidden = true
                        isHidden = true
                        requireView().findViewById<AppCompatImageView>(R.id.visibleImageView)?.setBackgroundResource(R.drawable.ic_close)
                    }
                }
            }

            // The photo comes from the activity's myUser rather than the emitted value. An empty
            // photo list shows a placeholder chosen by sex, with any value other than "female"
            // getting the male one.
            if (context!=null){
                val myUser = (activity as? MainActivity)?.viewModel?.myUser?.value
                if (myUser?.photos?.isEmpty() == true) {
                    if (myUser.sex == "female") {
                        Glide.with(binding.meImageView)
                                .load(R.drawable.empty_photo_woman)
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.meImageView)
                    } else {
                        Glide.with(binding.meImageView)
                                .load(R.drawable.empty_photo_man)
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.meImageView)
                    }
                } else {
                    // A null photo list also ends up here, and firstOrNull then passes null to
                    // Glide.
                    try {
                        Glide.with(binding.meImageView)
                                .load(myUser?.photos?.firstOrNull()?.let { item -> this.getCustomUrl(item.photo) })
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.meImageView)
                    } catch (e: Throwable) {
                        LoggerLocal.e(TAG, e.toString())
                    }
                }
            }

           // A location picked on the location screen overrides the profile's location on screen
           // and in the emitted object.
           if ((activity as? MainActivity)?.viewModel?.myLocationFilterPlace?.value?.name!=null)
           {
               binding.myProfileLocationTextView?.setText((activity as? MainActivity)?.viewModel?.myLocationFilterPlace?.value?.name)
               it.location?.name=(activity as? MainActivity)?.viewModel?.myLocationFilterPlace?.value?.name
           }

            // A nationality picked on the nationalities screen replaces the name shown and the id
            // in currentUser, which saveProfileData sends.
            if ((activity as? MainActivity)?.viewModel?.myNationality?.value?.name!=null)
            {
                binding.nationalityTextView?.setText((activity as? MainActivity)?.viewModel?.myNationality?.value?.name)
                currentUser?.nationalityId = (activity as? MainActivity)?.viewModel?.myNationality?.value?.id
            }
            // A null hidden flag is drawn with the close icon, the same as hidden.
            if(currentUser?.isHidden == false){
                binding.visibleImageView?.setBackgroundResource(R.drawable.ic_check)
            }else{
                binding.visibleImageView?.setBackgroundResource(R.drawable.ic_close)
            }
        })
    }

    private fun bindData() {
        // Each tap opens a new billing connection; only an OK setup goes on to the product query.
        binding.upgradeToPremiumBtn?.setOnClickListener {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    LoggerLocal.d(TAG, "onBillingSetupFinished ${billingResult.responseCode}")

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val skuList = ArrayList<String>()
                        // One subscription SKU is queried, by this id.
                        skuList.add("purchase")
                        val params = SkuDetailsParams.newBuilder()
                        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
                        // querySkuDetails is a suspending call, run on IO; each product returned
                        // opens its own purchase flow, and the result arrives in
                        // onPurchasesUpdated.
                        GlobalScope.launch(Dispatchers.Default) {
                            val skuDetailsResult = withContext(Dispatchers.IO) {
                                billingClient.querySkuDetails(params.build())
                            }

                            if (skuDetailsResult.skuDetailsList != null) {
                                for (skuDetails in skuDetailsResult.skuDetailsList!!) {
                                    val flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build()
                                    billingClient.launchBillingFlow(requireActivity(), flowParams)
                                }
                            }
                        }

                    }
                }

                override fun onBillingServiceDisconnected() {
                    LoggerLocal.d(TAG, "onBillingServiceDisconnected")
                }
            })
        }

        // Tapping the avatar opens the photos screen.
        requireView().findViewById<AppCompatImageView>(R.id.meImageView)?.setOnClickListener{
            binding.root.findNavController().navigate(R.id.action_myProfileFragment_to_myPhotosFragment)
        }
    }

    /**
     * Called by the billing client for the flows launched in bindData; only an OK result with a
     * purchase list goes on to handlePurchase, and other codes are only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                Log.e(TAG, "purchase originalJson received")
                Log.e(TAG, "purchase " + purchase.signature)
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            LoggerLocal.d(TAG, "User Canceled" + billingResult.responseCode)
        } else {
            LoggerLocal.d(TAG, "Other code" + billingResult.responseCode)
        }
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are acknowledged and
     * then sent to the server; pending or already acknowledged purchases do nothing here.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The server step runs only after Play confirms the acknowledgement, and
                        // is launched in the fragment's lifecycle scope.
                        lifecycleScope.launch {
                            acknowledgeLocally(purchase, this@MyProfileFragment)
                        }
                    }
                }
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
            }
        }
    }

    /**
     * Location body of the edit request; saveProfileData builds it from the activity's picked
     * place with a null country code.
     */
    class Location(val countryCode: String?, var name: String?, var locationId: String? = "", var type: String? = "")
    /**
     * Raw purchase JSON and signature, as sent to the server check by acknowledgeLocally.
     */
    class PaymentObject(val purchaseOriginalJson: String, val signature: String)

    class PaymentRequest(val list: ArrayList<PaymentObject>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * The view model must exist before the observers and loaders below, since they all read
         * it.
         */
        viewModel = ViewModelProvider(this).get(MyProfileViewModel::class.java)
        observePaymentResponse()
        observeData()
        observeUserData()
        getMyWantsToVisit()
        /**
         * Trips are loaded on each view creation, so coming back to this screen reloads them.
         */
        getMyTrips()
        bindData()

        binding.myProfileLocationPickerConstraintLayout?.setOnClickListener {
            val navController = requireView().findNavController()
            navController.navigate(R.id.action_myProfileFragment_to_myLocationFragment)
        }

        binding.addLocationBtn?.setOnClickListener {
            val navController = requireView().findNavController()
            navController.navigate(R.id.action_myProfileFragment_to_myWantToVisitFragment)
        }

        binding.nationalityConstraintLayout?.setOnClickListener {
            val navController = requireView().findNavController()
            navController.navigate(R.id.action_myProfileFragment_to_nationalitiesFragment)
        }

        binding.spokenLanguagesConstraintLayout?.setOnClickListener {
            // Sends the activity's selection, else the profile's non-empty ids, else null, to the
            // languages screen under "languagesListIds".
            val languages = if ((activity as? MainActivity)?.viewModel?.myLanguagesIds?.value != null) {
                (activity as? MainActivity)?.viewModel?.myLanguagesIds?.value
            } else {
                if (languagesList != null && languagesList!!.isNotEmpty()) {
                    languagesList
                } else {
                    null
                }
            }
            val navController = requireView().findNavController()
            navController.navigate(R.id.action_myProfileFragment_to_languagesSelectableFragment, bundleOf(Pair("languagesListIds", languages)))
        }

        binding.addNewTripBtn?.setOnClickListener {
            val navController = requireView().findNavController()
            navController.navigate(R.id.action_myProfileFragment_to_addNewTripFragment)
        }

        /**
         * The date row's listener writes the picked date into this text view, which
         * saveProfileData reads back.
         */
        setDatePicker(requireView().findViewById(R.id.dateBirthTextView))

        binding.toolbarCancelHolder?.setOnClickListener {
            activity?.onBackPressed()
        }

        /**
         * Saving starts the request and leaves the screen at once; the server result is handled
         * only by its callbacks.
         */
        binding.toolbarSaveHolder?.setOnClickListener {
            saveProfileData()
            activity?.onBackPressed()
        }

        binding.heightConstraintLayout?.setOnClickListener {
            // Starts from currentUser's height, not from the value currently shown.
            setNumberPicker(currentUser?.height)
        }

        binding.bodyTypeConstraintLayout?.setOnClickListener {
            setBodyTypePicker()
        }

        binding.eyesConstraintLayout?.setOnClickListener {
            setEyesPicker()
        }

        binding.hairConstraintLayout?.setOnClickListener {
            setHairPicker()
        }
    }

    /**
     * Height dialog whose range comes from Constants.getHeight; Done stores the value in
     * currentUser and shows it as, for example, "180 cm".
     */
    private fun setNumberPicker(currentHeight: Int?) {
        val mDialogBuilder: AlertDialog.Builder? = this.activity?.let { AlertDialog.Builder(it) }
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.number_picker, null)

        val numberPicker = dialogView.findViewById<View>(R.id.dialog_number_picker) as NumberPicker
        mDialogBuilder?.setTitle(getString(R.string.number_picker_title_height))
        mDialogBuilder?.setView(dialogView)

        // Without resources the picker keeps its own default range.
        val height = activity?.resources?.let { Constants.getHeight(it) }
        if (height != null) {
            numberPicker.maxValue = height.upper
        }
        if (height != null) {
            numberPicker.minValue =height.lower
        }
        if (currentHeight != null) {
            numberPicker.value = currentHeight
        }
        // No wrapping, so the wheel stops at the lowest and highest height.
        numberPicker.wrapSelectorWheel = false
        mDialogBuilder?.setPositiveButton(getString(R.string.done)) { _, _ ->
            currentUser?.height = numberPicker.value
            requireView().findViewById<AppCompatTextView>(R.id.heightTextView)?.text = "${numberPicker.value} cm"
        }

        val alertDialog: AlertDialog? = mDialogBuilder?.create()

        alertDialog?.show()
    }

    /**
     * Body type dialog over the Constants list; rows are indexes 0 to size - 1, with the list's
     * strings drawn on them.
     */
    private fun setBodyTypePicker() {
        val mDialogBuilder: AlertDialog.Builder? = this.activity?.let { AlertDialog.Builder(it) }
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.number_picker, null)

        val numberPicker = dialogView.findViewById<View>(R.id.dialog_number_picker) as NumberPicker
        mDialogBuilder?.setTitle(getString(R.string.number_picker_title_body))
        mDialogBuilder?.setView(dialogView)

        val bodyTypes = activity?.resources?.let { Constants.getBodyTypes(it) }

        numberPicker.minValue =0
        if (bodyTypes != null) {
            numberPicker.maxValue = bodyTypes.size - 1
        }

        if (!bodyType.isNullOrEmpty()) {
            // The string-to-index mapping holds only if the Constants list has these values in
            // this order; any other value leaves the wheel on its first row.
            when (bodyType) {
                "Slim" -> { numberPicker.value = 0 }
                "Athletic" -> { numberPicker.value = 1 }
                "Average" -> { numberPicker.value = 2 }
                "Curvy" -> { numberPicker.value = 3 }
                "Heavy" -> { numberPicker.value = 4 }
            }
        }

        // displayedValues needs at least maxValue - minValue + 1 entries, which this list gives
        // since maxValue is size - 1.
        numberPicker.displayedValues = bodyTypes?.toTypedArray()

        numberPicker.wrapSelectorWheel = true
        mDialogBuilder?.setPositiveButton(getString(R.string.done)) { _, _ ->
            val v = bodyTypes?.get(numberPicker.value)
            currentUser?.weight = v
            bodyType = v
            requireView().findViewById<AppCompatTextView>(R.id.bodyTypeTextView)?.text = v?.capitalize()
        }

        val alertDialog: AlertDialog? = mDialogBuilder?.create()

        alertDialog?.show()
    }

    /**
     * Eyes dialog built the same way as the body type picker, over Constants.getEyes.
     */
    private fun setEyesPicker() {
        val mDialogBuilder: AlertDialog.Builder? = this.activity?.let { AlertDialog.Builder(it) }
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.number_picker, null)

        val numberPicker = dialogView.findViewById<View>(R.id.dialog_number_picker) as NumberPicker
        mDialogBuilder?.setTitle(getString(R.string.number_picker_title_eyes))
        mDialogBuilder?.setView(dialogView)

        val eyes = activity?.resources?.let { Constants.getEyes(it) }

        numberPicker.minValue = 0
        if (eyes != null) {
            numberPicker.maxValue = eyes.size - 1
        }


        numberPicker.displayedValues = eyes?.toTypedArray()

        numberPicker.wrapSelectorWheel = true
        if (!eyesColor.isNullOrEmpty()) {
            // Preselection relies on the Constants list holding these values in this order; other
            // values leave the wheel on row 0.
            when (eyesColor) {
                "Brown" -> { numberPicker.value = 0 }
                "Blue" -> { numberPicker.value = 1 }
                "Green" -> { numberPicker.value = 2 }
                "Hazel" -> { numberPicker.value = 3 }
                "Gray" -> { numberPicker.value = 4 }
                "Amber" -> { numberPicker.value = 5 }
                "Other" -> { numberPicker.value = 6 }
            }
        }

        mDialogBuilder?.setPositiveButton(getString(R.string.done)) { _, _ ->
            val v = eyes?.get(numberPicker.value)
            currentUser?.eyes = v
            eyesColor = v
            requireView().findViewById<AppCompatTextView>(R.id.eyesTextView)?.text = v?.capitalize()
        }

        val alertDialog: AlertDialog? = mDialogBuilder?.create()

        alertDialog?.show()
    }

    /**
     * Hair dialog built the same way, over Constants.getHairs.
     */
    private fun setHairPicker() {
        val mDialogBuilder: AlertDialog.Builder? = this.activity?.let { AlertDialog.Builder(it) }
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.number_picker, null)

        val numberPicker = dialogView.findViewById<View>(R.id.dialog_number_picker) as NumberPicker
        mDialogBuilder?.setTitle(getString(R.string.number_picker_title_hair))
        mDialogBuilder?.setView(dialogView)

        val hairs = activity?.resources?.let { Constants.getHairs(it) }

        numberPicker.minValue = 0
        if (hairs != null) {
            numberPicker.maxValue = hairs.size - 1
        }


        numberPicker.displayedValues = hairs?.toTypedArray()

        numberPicker.wrapSelectorWheel = true
        if (!hair.isNullOrEmpty()) {
            // Preselection relies on the Constants list holding these values in this order; other
            // values leave the wheel on row 0.
            when (hair) {
                "Blond" -> { numberPicker.value = 0 }
                "Brown" -> { numberPicker.value = 1 }
                "Black" -> { numberPicker.value = 2 }
                "Red" -> { numberPicker.value = 3 }
                "Auburn" -> { numberPicker.value = 4 }
                "Grey" -> { numberPicker.value = 5 }
                "Other" -> { numberPicker.value = 6 }
            }
        }

        mDialogBuilder?.setPositiveButton(getString(R.string.done)) { _, _ ->
            val v = hairs?.get(numberPicker.value)
            currentUser?.hair = v
            hair = v
            requireView().findViewById<AppCompatTextView>(R.id.hairTextView)?.text = v?.capitalize()
        }

        val alertDialog: AlertDialog? = mDialogBuilder?.create()

        alertDialog?.show()
    }

    /**
     * Builds the edit request from what the views show (height as its "180 cm" text, for example)
     * plus the activity's nationality and language picks, updates the cached users and sends the
     * request.
     */
    private fun saveProfileData() {
        // Stops without saving when DataController reports the user as not initialised.
        if (!DataController.getInstance().checkUserInitialized(requireActivity())) return

        // Sent only when a location was picked: an empty one would replace the saved location.
        val location = (activity as? MainActivity)?.viewModel?.myLocationFilterPlace?.value?.let { Location(null, it.name, it.locationId, it.type) }
        val editProfileRequest = requireView().run {
            EditProfileRequest(
                    findViewById<AppCompatEditText>(R.id.aboutMeEditText)?.text?.toString(),
                    findViewById<AppCompatEditText>(R.id.userNameEditTextView)?.text?.toString(),
                    findViewById<AppCompatTextView>(R.id.heightTextView)?.text?.toString(),
                    findViewById<AppCompatTextView>(R.id.bodyTypeTextView)?.text?.toString(),
                    findViewById<AppCompatTextView>(R.id.eyesTextView)?.text?.toString(),
                    findViewById<AppCompatTextView>(R.id.hairTextView)?.text?.toString(),
                    findViewById<AppCompatTextView>(R.id.dateBirthTextView)?.text?.toString(),
                    (activity as? MainActivity)?.viewModel?.myNationality?.value?.id,
                    (activity as? MainActivity)?.viewModel?.myLanguagesIds?.value,
                    isHidden,
                    location
            )
        }
        // The local user objects are updated before the request is sent and whatever its result.
        currentUser?.bday = requireView().findViewById<AppCompatTextView>(R.id.dateBirthTextView)?.text?.toString()
        currentUser?.aboutMe = requireView().findViewById<AppCompatEditText>(R.id.aboutMeEditText)?.text.toString()
        currentUser?.name = requireView().findViewById<AppCompatEditText>(R.id.userNameEditTextView)?.text.toString()
        DataController.getInstance().currentUser.name = requireView().findViewById<AppCompatEditText>(R.id.userNameEditTextView)?.text.toString()
        currentUser?.eyes = requireView().findViewById<AppCompatTextView>(R.id.eyesTextView)?.text.toString()
        currentUser?.hair = requireView().findViewById<AppCompatTextView>(R.id.hairTextView)?.text.toString()
        // Without a user id nothing is sent; on success the name and about-me text from the
        // request are set on the object the callback receives.
        currentUser?.id?.let { userId -> Api.getInstance().editProfile(userId, editProfileRequest, { current ->
            current.name = editProfileRequest.name
            current.aboutMe = editProfileRequest.aboutMe
        }, { LoggerLocal.e(TAG, it.toString()) }) }
    }

    /**
     * Opens DatePickerFragment preset from the text of dateBirthTextView, read as year at
     * positions 0 to 3, month at 5 and 6, and day at 8 and 9.
     */
    private fun setDatePicker(textField: TextView) {
        requireView().findViewById<ConstraintLayout>(R.id.dateFromPickerConstraintLayout)?.setOnClickListener {
            val mCustomStyle = R.style.CustomDatePickerDialog
            // Defaults used when the text is missing or cannot be parsed.
            var dateFromYear = 1999
            var dateFromMonth = 1
            var dateFromDay = 1
            val requiredStringFrom = requireView().findViewById<AppCompatTextView>(R.id.dateBirthTextView)?.text

            try {
                // For "1990-07-15" this yields 1990, 7 and 15. A text shorter than 4 characters
                // throws, which keeps 1999 and month 1; a bad year also skips the month, because
                // both share one try.
                requiredStringFrom?.subSequence(0, 4)?.toString()?.let { dateFromYear = it.toInt() }
                dateFromMonth = requiredStringFrom?.subSequence(5, 7)?.toString()?.toInt() ?: 1
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                // The day has its own try, so a bad day keeps 1 without losing the year and month.
                requiredStringFrom?.subSequence(8, 10)?.toString()?.let { dateFromDay = it.toInt() }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val newFragment = DatePickerFragment()
            val bundle = Bundle()
            bundle.putInt("customStyle", mCustomStyle)
            bundle.putInt("yyyy", dateFromYear)
            bundle.putInt("MM", dateFromMonth)
            bundle.putInt("dd", dateFromDay)
            newFragment.arguments = bundle
            newFragment.setDatePickerListener(object : DatePickerFragment.DatePickerListener {
                override fun onDatePicked(date: String) {
                    // The picked date replaces the field's text and is read back on save.
                    textField.text = date
                }
            })
            newFragment.show(parentFragmentManager, "datePicker")
        }
    }

    /**
     * Asks before deleting a trip; Yes removes it on the server and on success reloads the list
     * through getMyTrips.
     */
    private fun showTripDeleteDialog(tripId: String) {
        activity?.let {
            val dialog = AlertDialog.Builder(it)
                    .setTitle(getString(R.string.attention_alert_dialog))
                    .setMessage(getString(R.string.dialog_delete_trip_subtitle))
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.cancel()
                    }
                    .setPositiveButton(getString(R.string.yes)) { _, _ ->
                        currentUser?.id?.let { userId -> Api.getInstance().removeMyTrip(userId, tripId, { getMyTrips() }, { LoggerLocal.e(TAG, it.toString()) }) }
                    }
                    .show()

            // getButton returns the buttons only after show(), so the styling has to follow it.
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            positiveButton.setBackgroundResource(R.color.transparent)
            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            negativeButton.setBackgroundResource(R.color.transparent)
        }
    }

    /**
     * Each time the screen comes back, it hides the activity's toolbar and bottom navigation and
     * turns full-screen mode off.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideToolbar()
        (activity as? MainActivity)?.hideBottomNav()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    /**
     * Builds the image URL from the server base, the photo's angle, a fixed 300 by 300 size and
     * the crop corners x1,y1,x2,y2, then the photo's url. With angle 90, corners 10,20,110,120 and
     * url a.jpg it gives SERVER/r-90.w-300.h-300.c-10,20,110,120/_a1_/a.jpg. A null photo or
     * coords puts the text null in those places.
     */
    private fun getCustomUrl(photo: Photo?): String {
        val url = "${Api.SERVER}/r-" +
                photo?.angle +
                ".w-" +
                300 +
                ".h-" +
                300 +
                ".c-" +
                photo?.coords?.x1 + "," + photo?.coords?.y1 + "," + photo?.coords?.x2 + "," + photo?.coords?.y2 +
                "/_a1_/" +
                photo?.url
        return url
    }

    companion object {
        const val TAG = "MyProfileFragment"
    }
}

/**
 * After Play has acknowledged a purchase: sends it to the server's check, whose answer reaches the
 * screen through the view model's paymentSent.
 */
fun acknowledgeLocally(purchase: Purchase, fragment: MyProfileFragment) {
    // Without a user id the purchase is not sent and the progress bar is not shown.
    val userId = (fragment.activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: return
    // observePaymentResponse hides the bar again once the server returns a user.
    fragment.binding.myProfileProgressBar.visibility = VISIBLE
    fragment.viewModel.sendPaymentData(userId, MyProfileFragment.PaymentRequest(
            arrayListOf(MyProfileFragment.PaymentObject(purchase.originalJson, purchase.signature))))
}
