/*
 * Runs the first sign-up screen, where the user enters a name, email, password and repeated
 * password. When the view is built, the fields are prefilled from the LoginActivity view model. A
 * button tap passes the raw texts to SignUpFragmentViewModel.signUp. The fragment then reacts to
 * that view model's LiveData: four validity flags tint their fields, and a sign-up event stores
 * the credentials back in the activity and moves on to the gender screen. Binding is created in
 * onCreateView, and the view model plus every observer are set up later in onActivityCreated.
 */
package com.evnera.login.signup

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentSignUpBinding
import com.evnera.helpers.Utils
import com.evnera.login.LoginActivity

private const val TAG = "SignUpFragment"

class SignUpFragment : BasicFragment() {

    /**
     * Assigned in onActivityCreated before the click listener and observers that read it are
     * registered.
     */
    private lateinit var viewModel: SignUpFragmentViewModel
    /**
     * Set in onCreateView; every later callback reads fields through it.
     */
    private lateinit var binding: FragmentSignUpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarBackButtonImageView?.setOnClickListener { activity?.onBackPressed() }

        val passwordEdittext = binding.signUpPasswordEditText.editText
        val repeatPasswordEdittext = binding.signUpRepeatPasswordEditText.editText
        val nameEdittext = binding.signUpNameEditText.editText

        // Masks the typed characters in both password fields.
        passwordEdittext?.transformationMethod = PasswordTransformationMethod()
        repeatPasswordEdittext?.transformationMethod = PasswordTransformationMethod()

        // These reads give null when the host is not a LoginActivity or a value is unset, and the
        // matching field then stays empty. Coming back from the gender step refills what was
        // stored there.
        val name = (activity as? LoginActivity)?.viewModel?.name?.value?.toString()
        val email = (activity as? LoginActivity)?.viewModel?.email?.value?.toString()
        val password = (activity as? LoginActivity)?.viewModel?.password?.value?.toString()

        name?.let { nameEdittext?.setText(it) }
        email?.let { binding.signUpEmailEditText?.editText?.setText(it) }
        // The stored password fills both fields, so the repeat check matches it again.
        password?.let {
            passwordEdittext?.setText(it)
            repeatPasswordEdittext?.setText(it)
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SignUpFragmentViewModel::class.java)

        binding.loginSignUpBtn?.setOnClickListener {

            // Tracked on every tap before validation runs, so it counts attempts, not accepted
            // sign-ups.
            Adjust.trackEvent(AdjustEvent(Utils.ADJUST_SIGN_UP))

            val name = binding.signUpNameEditText.editText?.text?.toString()
            val email = binding.signUpEmailEditText.editText?.text?.toString()
            val password = binding.signUpPasswordEditText.editText?.text?.toString()
            val repeatPassword = binding.signUpRepeatPasswordEditText.editText?.text?.toString()

            // Texts may be null or empty; the view model reports the outcome only through its
            // LiveData.
            viewModel.signUp(name, email, password, repeatPassword)
        }

        observeSignUp()
        observeFieldsValidation()
    }


    /**
     * Tints the field background with an SRC_ATOP colour filter; nothing happens while detached
     * (no context) or when the field is null.
     */
    private fun redBorderEditText(editText: EditText?) {
        context?.let {
            val colorRed = ContextCompat.getColor(it, R.color.colorRed)
            editText?.background?.setColorFilter(colorRed, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun blueBorderEditText(editText: EditText?) {
        context?.let {
            val colorAccent = ContextCompat.getColor(it, R.color.colorAccent)
            editText?.background?.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
        }
    }


    private fun observeSignUp() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel.signUp.observe(viewLifecycleOwner, Observer {
            // Acts only when eventNotHandled yields the sign-up data.
            it.eventNotHandled?.let {
                (activity as? LoginActivity)?.viewModel?.setUserCredentials(it.name, it.email, it.password)
                R.id.action_signUpFragment_to_signUpGenderFragment.let { id ->
                    view?.findNavController()?.navigate(id)
                }
            }
        })
    }

    private fun observeFieldsValidation() {
        observeFieldValidation(viewModel.emailIsCorrect, binding.signUpEmailEditText.editText)
        observeFieldValidation(viewModel.nameIsCorrect, binding.signUpNameEditText.editText)
        observeFieldValidation(viewModel.passwordIsCorrect, binding.signUpPasswordEditText.editText)
        observeFieldValidation(viewModel.repeatPasswordIsCorrect, binding.signUpRepeatPasswordEditText.editText)
    }

    /**
     * True tints the field with the accent colour and false with red; before the first signUp call
     * no value exists, so fields keep their default look.
     */
    private fun observeFieldValidation(mutableData: MutableLiveData<Boolean>, editText: EditText?) {
        mutableData.observe(viewLifecycleOwner, Observer {
            if (it) {
                blueBorderEditText(editText)
            } else {
                redBorderEditText(editText)
            }
        })
    }

}
