/*
 * Drives the sign-in screen by inflating a data-bound layout, masking the password field, sending
 * the typed credentials to SignInViewModel on a button tap and reacting to that view model's
 * LiveData. The binding is set in onCreateView and the view model in onActivityCreated, so
 * observers and click listeners are attached only once both exist. A successful response is passed
 * to LoginActivity's view model, which picks the main or onboarding screen. Either error stream
 * hides the progress bar and shows a warning. The sign-up and forgot-password links move through
 * navigation graph actions.
 */
package com.evnera.login

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentSignInBinding
import com.evnera.helpers.Utils
import com.evnera.helpers.showWarning

class SignInFragment : BasicFragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentSignInBinding
    private lateinit var viewModel: SignInViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false)

        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance and its LiveData outlive a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)

        // The view exists by now, so viewLifecycleOwner is valid for the observers registered
        // below.
        observeSignIn()
        observeError()

        setupOnClickListeners()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the field's transformation so typed characters show as dots.
        binding.passwordEditText?.editText?.transformationMethod =  PasswordTransformationMethod()
    }


    /**
     * Errors arrive as either a string resource id or raw text, and each is handled only when
     * eventNotHandled yields a non-null value.
     */
    private fun observeError() {
        viewModel.errorMessageId.observe(viewLifecycleOwner, Observer
        { errorMessageId ->
            errorMessageId.eventNotHandled?.let {
                binding.signInProgressBar?.visibility = View.GONE
                showWarning(it)
            }
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer
        { errorMessage ->
            errorMessage.eventNotHandled?.let {
                binding.signInProgressBar?.visibility = View.GONE
                showWarning(it)
            }
        })
    }


    private fun observeSignIn() {
        viewModel.signInResponse.observe(viewLifecycleOwner, Observer { response ->
            binding.signInProgressBar?.visibility = View.GONE

            // A failed response with no error event just hides the progress bar, and if the host
            // is not a LoginActivity nothing further happens.
            if (response.success) {
                (activity as? LoginActivity)
                    ?.viewModel
                    ?.openMainOrOnboarding(
                        requireContext(),
                        response.user
                    )
            }
        })
    }


    private fun setupOnClickListeners() {
        binding.loginSignInBtn.setOnClickListener {
            // Sends the analytics event on every tap, before any input is read.
            Adjust.trackEvent(AdjustEvent(Utils.ADJUST_LOGIN))

            binding.signInProgressBar.visibility = View.VISIBLE

            // Each safe call gives null when a field is missing, and the return@ below then ends
            // the click without calling login.
            val email: String? = binding.emailEditText?.editText?.text?.toString()
            val password: String? = binding.passwordEditText?.editText?.text?.toString()

            viewModel.login(requireContext(), email ?: return@setOnClickListener,
                    password ?: return@setOnClickListener)
        }

        binding.signUpTextView.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_signInFragment_to_signUpFragment)
        )

        binding.forgotTextView.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_signInFragment_to_forgotPasswordFragment)
        )
    }
}
