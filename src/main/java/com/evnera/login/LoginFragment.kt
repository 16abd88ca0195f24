/*
 * Shows the entry screen that offers Facebook login, navigation to sign-in and sign-up, and
 * clickable Terms of Service and Privacy Policy phrases in one text view. Setup runs in
 * onActivityCreated: the view model is fetched, listeners and spans are installed, LiveData
 * observers are attached, and only then does checkLogins start the automatic login check. Facebook
 * results come back through onActivityResult, which must be forwarded to the view model for its
 * callbacks to fire. A successful login is handed to the hosting LoginActivity.
 */
package com.evnera.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentLoginBinding
import com.evnera.helpers.Utils
import com.evnera.helpers.showWarning

private const val TAG = "LoginFragment"

class LoginFragment : BasicFragment() {


    /**
     * Set in onCreateView; any use before that throws because the property is lateinit.
     */
    lateinit var binding: FragmentLoginBinding
    lateinit var viewModel: LoginFragmentViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model and its login flags survive
        // configuration changes while the fragment stays.
        viewModel = ViewModelProvider(this).get(LoginFragmentViewModel::class.java)

        setOnClickListeners()
        // Both phrases must occur verbatim in the view's text from the layout; if one is missing,
        // its start index is -1 and setSpan gets an invalid range. The Privacy call runs second
        // and builds on the text the Terms call left, so both spans end up in the view.
        setHighLightedTextTerms(binding.privacyTextView, "Terms of Service")
        setHighLightedTextPrivacy(binding.privacyTextView, "Privacy Policy")

        observeOpenMainActivity()

        observeShowLogo()
        observeError()
        observeShowLoading()

        // Called last so the observers above are attached before showLogo and the login events get
        // their first values.
        viewModel.checkLogins(requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, whatever the request code, so the Facebook CallbackManager can
        // pick out its own.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }


    override fun onResume() {
        super.onResume()
        // Hides the logo only once a login check has succeeded; before that the view model leaves
        // it showing.
        viewModel.hideLogo()
    }

    private fun setOnClickListeners() {
        binding.loginFbBtn.setOnClickListener {
            // Tracked on every tap, even when the view model drops the tap because a login is
            // already running.
            Adjust.trackEvent(AdjustEvent(Utils.ADJUST_LOGIN))
            viewModel.loginWithFacebook(this)
        }

        // These two buttons only navigate; no login state is touched here.
        binding.loginBtn.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_loginFragment_to_signInFragment)
        )

        binding.signUpBtn.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_loginFragment_to_signUpFragment)
        )
    }


    private fun setHighLightedTextTerms(tv: TextView, textToHighlight: String) {
        val text: String = tv.text.toString()
        var start: Int = text.indexOf(textToHighlight, 0)
        val wordToSpan: Spannable = SpannableString(tv.text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.findNavController().navigate(R.id.action_loginFragment_to_termsFragment2)
            }
        }

        wordToSpan.setSpan(StyleSpan(Typeface.BOLD), start, start + textToHighlight.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        wordToSpan.setSpan(clickableSpan, start, start + textToHighlight.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv.isClickable = true
        // Called for its side effects: it installs LinkMovementMethod, without which a
        // ClickableSpan never receives taps, and sets the link and highlight colors. The text it
        // sets is replaced two lines below.
        makeTextLink(tv, text)

        tv.text = wordToSpan
    }

    /**
     * Same steps as setHighLightedTextTerms, but the click opens the privacy policy screen.
     */
    private fun setHighLightedTextPrivacy(tv: TextView, textToHighlight: String) {
        val text: String = tv.text.toString()
        var start: Int = text.indexOf(textToHighlight, 0)
        val wordToSpan: Spannable = SpannableString(tv.text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.findNavController()
                    .navigate(R.id.action_loginFragment_to_privacyPolicyFragment2)
            }
        }

        wordToSpan.setSpan(StyleSpan(Typeface.BOLD), start, start + textToHighlight.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        wordToSpan.setSpan(clickableSpan, start, start + textToHighlight.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv.isClickable = true
        makeTextLink(tv, text)

        tv.text = wordToSpan
    }


    /**
     * With no action given, as in both calls here, the span over textToLink does nothing when
     * tapped.
     */
    private fun makeTextLink(textView: TextView, textToLink: String, action: (() -> Unit)? = null) {
        val wordToSpan: Spannable = SpannableString(textView.text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(tv: View) {
                action?.invoke()
            }
        }
        // The callers pass the whole text, so start is 0 and the span covers all of it.
        val start: Int = wordToSpan.indexOf(textToLink)

        wordToSpan.setSpan(clickableSpan, start, start + textToLink.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setLinkTextColor(Color.WHITE)
        textView.text = wordToSpan
        // A transparent highlight keeps a pressed link from showing a colored background.
        textView.setHighlightColor(Color.TRANSPARENT)
    }

    private fun observeOpenMainActivity() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and binding is not touched afterwards.
        viewModel.openMainActivity.observe(viewLifecycleOwner, {
            // Acts only when getEventNotHandled returns a user. The hand-off happens only when the
            // host is a LoginActivity; otherwise the user is dropped.
            it.getEventNotHandled()?.let { user ->
                (activity as? LoginActivity)?.viewModel?.openMainOrOnboarding(
                    requireContext(),
                    user
                )
            }
        })
    }

    private fun observeShowLogo() {
        viewModel.showLogo.observe(viewLifecycleOwner, { show ->
            if (show) {
                binding.logoHolder.visibility = View.VISIBLE
            } else {
                binding.logoHolder.visibility = View.GONE
            }
        })
    }

    private fun observeShowLoading() {
        viewModel.showLoading.observe(viewLifecycleOwner, { show ->
            if (show) {
                binding.loadingHolder.visibility = View.VISIBLE
            } else {
                binding.loadingHolder.visibility = View.GONE
            }
        })
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner, {
            // String messages and string resource ids arrive on separate streams; both end in
            // showWarning.
            it.getEventNotHandled()?.let { error ->
                showWarning(error)
            }
        })
        viewModel.errorId.observe(viewLifecycleOwner, {
            it.getEventNotHandled()?.let { errorId ->
                showWarning(errorId)
            }
        })
    }
}
