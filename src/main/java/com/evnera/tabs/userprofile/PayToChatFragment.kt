/*
 * Shows a subscription offer: it connects a Play Billing client, queries one subscription SKU,
 * shows its price and, when the activity's myUser membership reports hasPaidInWeb as false, lets a
 * tap on the pay area launch the purchase flow. The client's listener is this fragment, so
 * purchase results come back through onPurchasesUpdated, which passes each one to handlePurchase.
 * handlePurchase acknowledges the purchase and then posts its order JSON and signature through
 * PayToChatViewModel. observePaymentResponse takes the server's reply, stores it as the activity's
 * currentUser and opens the conversation screen when the reply marks the membership premium. Two
 * avatars are loaded with Glide in the meantime: one from the activity's myUser value and one from
 * its user value.
 */
package com.evnera.tabs.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.GalleryResponse
import com.evnera.databinding.FragmentPayToChatBinding
import com.evnera.helpers.LoggerLocal
import com.evnera.tabs.profile.MyProfileFragment
import com.evnera.tabs.userprofile.models.PayToChatViewModel
import kotlinx.coroutines.launch

class PayToChatFragment: Fragment(), PurchasesUpdatedListener {

    /**
     * Filled from the activity's shared view model in onCreateView and read there as this.user,
     * because a local of the same name hides it. It is null when the host is not MainActivity or
     * the value is unset.
     */
    var user: GalleryResponse.User? = null

    companion object {
        const val TAG = "PayToChatFragment"
    }

    /**
     * Built in onCreateView with this fragment as the purchases listener. handlePurchase and the
     * pay click listener use it, so they depend on onCreateView having run first.
     */
    lateinit var billingClient: BillingClient

    lateinit var binding: FragmentPayToChatBinding

    lateinit var viewModel: PayToChatViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pay_to_chat,
            container,
            false
        )

        // The field takes the activity's user value, while the local two lines below takes myUser.
        // From here on, a bare user means that local and this.user means the field.
        user = (activity as? MainActivity)?.viewModel?.user?.value
        viewModel = ViewModelProvider(this).get(PayToChatViewModel::class.java)
        val user = (activity as? MainActivity)?.viewModel?.myUser?.value

        // Registered before the billing connection starts, so a reply posted after a purchase has
        // an observer. observe(this) ties it to the fragment's lifecycle.
        observePaymentResponse()

        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // Connecting is asynchronous. The price query runs only once setup reports OK; any other
        // code leaves the pay area without a click listener.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    binding.loadingPriceProgressBar.visibility = View.VISIBLE

                    // Only one SKU is requested, and the loop below acts only on a result whose
                    // sku equals that same string.
                    val skuList = ArrayList<String>()
                    skuList.add("com.evnera.5999")
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
                    // UI changes inside this callback go through lifecycleScope.launch, which uses
                    // the main dispatcher and is cancelled when the fragment is destroyed.
                    billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                        // Process the result.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            for (skuDetails in skuDetailsList) {
                                val sku = skuDetails.sku
                                val price = skuDetails.price
                                if ("com.evnera.5999" == sku) {
                                    lifecycleScope.launch {
                                        binding.loadingPriceProgressBar.visibility = View.GONE
                                        // price is the store's formatted price string, inserted as
                                        // given after the fixed "1 Month / " prefix.
                                        binding.subscriptionPriceTextView.text = "1 Month / $price"
                                        activity?.let {
                                            // Only an explicit false enables the button. If the
                                            // local user or its membership is null, the comparison
                                            // fails, the disabled drawable is shown and no click
                                            // listener is set.
                                            if (user?.membership?.hasPaidInWeb == false) {
                                                binding.wantToPayConstraintLayout.background = AppCompatResources
                                                        .getDrawable(
                                                            it,
                                                            R.drawable.membership_button
                                                        )

                                                // skuDetails is captured from the loop, so the flow
                                                // launches for the matched SKU. it is the activity
                                                // from the outer let, which launchBillingFlow needs.
                                                binding.wantToPayConstraintLayout.setOnClickListener {_ ->
                                                    val billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails)
                                                        .build()
                                                    billingClient.launchBillingFlow(it, billingFlowParams)
                                                }
                                            } else {
                                                binding.wantToPayConstraintLayout.background = AppCompatResources
                                                    .getDrawable(
                                                        it,
                                                        R.drawable.membership_button_disabled
                                                    )
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            override fun onBillingServiceDisconnected() {
            }
        })

        // closeImageView is nullable in the binding, so the listener is set only when the layout
        // provides that view.
        binding.closeImageView?.setOnClickListener {
            activity?.onBackPressed()
        }

        // Fills meImageView from the local user. An empty photo list gives a placeholder; a null
        // user or null list reaches the else branch, where load receives null.
        context?.let { context ->
            if (user?.photos?.isEmpty() == true) {
                // Any sex value other than exactly "female", including null, selects the man
                // placeholder.
                if (user?.sex == "female") {
                    Glide.with(context)
                        .load(R.drawable.empty_photo_woman)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.meImageView)
                } else {
                    Glide.with(context)
                        .load(R.drawable.empty_photo_man)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.meImageView)
                }
            } else {
                // The catch only covers errors thrown while the Glide request is being set up.
                // Load failures happen later inside Glide and do not reach it.
                try {
                    Glide.with(context)
                        .load(user?.getCustomUrlSocial())
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.meImageView)
                } catch (t: Throwable) {
                    LoggerLocal.e("PayToChat", t.toString())
                }
            }

            // The second avatar reads the field, not the local. With no photo object, the
            // placeholder depends on sex and isHidden, e.g. sex "female" with isHidden true shows
            // hidden_photo_woman.
            if (this.user?.photo == null) {
                // A null isHidden counts as not hidden.
                val isHidden = this.user?.isHidden == true
                if (this.user?.sex == "female") {
                    if (!isHidden) {
                        Glide.with(context)
                            .load(R.drawable.empty_photo_woman)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.userImageView)
                    } else {
                        Glide.with(context)
                            .load(R.drawable.hidden_photo_woman)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.userImageView)
                    }
                } else {
                    if (!isHidden) {
                        Glide.with(context)
                            .load(R.drawable.empty_photo_man)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.userImageView)
                    } else {
                        Glide.with(context)
                            .load(R.drawable.hidden_photo_man)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.userImageView)
                    }
                }
            } else {
                try {
                    Glide.with(context)
                        .load(this.user?.getCustomUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.userImageView)
                } catch (t: Throwable) {
                    LoggerLocal.e("PayToChat", t.toString())
                }
            }
        }

        return binding.root
    }

    /**
     * Only an OK code with a non-null list leads to handling. Cancellation and all other codes are
     * just logged, and the screen stays as it is.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode ==
            BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            LoggerLocal.d(TAG, "User Canceled" + billingResult.responseCode)
        } else {
            // Handle any other error codes.
            LoggerLocal.d(TAG, "Other code" + billingResult.responseCode)
        }
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged go further. Pending and
     * already acknowledged purchases pass through with no effect.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The server is contacted only after this acknowledgement returns OK. A failed
                // acknowledgement sends nothing and shows nothing.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        lifecycleScope.launch {
                            val orderData = purchase.originalJson
                            val signature = purchase.signature

                            // The original order JSON and its signature are wrapped as a single
                            // PaymentObject inside a PaymentRequest.
                            val paymentObjects = arrayListOf<MyProfileFragment.PaymentObject>()
                            paymentObjects.add(
                                MyProfileFragment.PaymentObject(
                                    orderData,
                                    signature
                                )
                            )
                            val request = MyProfileFragment.PaymentRequest(
                                paymentObjects
                            )
                            // The progress bar stays visible until observePaymentResponse hides it
                            // when a reply arrives.
                            binding.payToChatProgressBar.visibility = View.VISIBLE
                            viewModel.sendPaymentData(request)
                        }
                    }
                }
            }
        }
    }

    private fun observePaymentResponse() {
        viewModel.paymentSent.observe(this) {
            // Only a value handed out by eventNotHandled is acted on. The reply then replaces the
            // activity's currentUser before the premium check.
            it.eventNotHandled?.let {
                binding.payToChatProgressBar.visibility = View.GONE
                (activity as? MainActivity)?.viewModel?.currentUser?.value =
                    it
                // Navigation happens only when isPremium is true. False or null keeps the user on
                // this screen with the progress bar hidden.
                it.membership?.isPremium?.let {
                    if (it) {
                        binding.root.findNavController().navigate(
                            R.id.action_payToChatFragment_to_conversationFragment
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the host's bottom navigation each time the fragment resumes, when the host is
     * MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideBottomNav()
    }

    /**
     * Builds the image URL from the photo's angle, a fixed 300 by 300 size, the crop corners
     * x1,y1,x2,y2 and finally the photo url. A null part is written as "null" in the string, and
     * the empty string is returned only if building it throws.
     */
    private fun GalleryResponse.User.getCustomUrl(): String {
        return try {
            return "${Api.SERVER}/r-${photo?.angle}.w-300.h-300.c-${photo?.coords?.x1},${photo?.coords?.y1},${photo?.coords?.x2},${photo?.coords?.y2}/_a1_/${photo?.url}"
        } catch (ex: Exception) {
            LoggerLocal.e(TAG, "exception $ex")
            ""
        }
    }

    /**
     * Uses the same URL layout as getCustomUrl, taken from the first entry of photos. An empty
     * list makes every inserted part "null".
     */
    private fun CurrentUserResponse.getCustomUrlSocial(): String {
        return try {
            return "${Api.SERVER}/r-${this.photos.firstOrNull()?.photo?.angle}.w-300.h-300.c-${this.photos.firstOrNull()?.photo?.coords?.x1},${this.photos.firstOrNull()?.photo?.coords?.y1},${this.photos.firstOrNull()?.photo?.coords?.x2},${this.photos.firstOrNull()?.photo?.coords?.y2}/_a1_/${this.photos.firstOrNull()?.photo?.url}"
        } catch (ex: Exception) {
            LoggerLocal.e(TAG, "exception $ex")
            ""
        }
    }
}
