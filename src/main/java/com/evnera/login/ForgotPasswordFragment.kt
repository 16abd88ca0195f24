/*
 * Shows a reset-password screen. The button checks the typed address against the platform email
 * pattern, tints the field, shows a progress bar and asks ForgotPasswordViewModel to send the
 * reset. Three LiveData streams of the view model are observed from onCreate and report back
 * through one-shot Events, each hiding the progress bar. The binding is created in onCreateView,
 * so the observers reach it only through safe calls.
 */
package com.evnera.login

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.evnera.BasicFragment
import com.evnera.R
import com.evnera.databinding.FragmentForgotPasswordBinding
import com.evnera.helpers.showWarning

class ForgotPasswordFragment : BasicFragment() {

    private lateinit var viewModel: ForgotPasswordViewModel
    private var binding: FragmentForgotPasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Observers are tied to the fragment's own lifecycle rather than the view's, and are
        // registered before super.onCreate.
        viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)
        observeForgot()
        observeError()
        super.onCreate(savedInstanceState)
    }

    private fun observeForgot(){
        viewModel.forgotPasswordResponse.observe(this, Observer { forgotResponse ->
            // An Event: a fragment recreated on the same view model does not warn again.
            if (forgotResponse.eventNotHandled?.message == "email-sent"){
                binding?.forgotProgressBar?.visibility = View.GONE
                showWarning(R.string.message_was_sent)
            }
        })
    }

    /**
     * Error ids and plain error strings arrive on separate streams. Both are handled the same way:
     * the progress bar is hidden and the warning is shown.
     */
    private fun observeError(){
        viewModel.errorMessageId.observe(this, Observer { item ->
            item.eventNotHandled?.let {
                binding?.forgotProgressBar?.visibility = View.GONE
                showWarning(it)
            }
        })

        viewModel.errorMessage.observe(this, Observer { item ->
            item.eventNotHandled?.let {
                binding?.forgotProgressBar?.visibility = View.GONE
                showWarning(it)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbarBackButtonImageView?.setOnClickListener { activity?.onBackPressed() }
        binding?.resetPasswordBtn?.setOnClickListener{
            val editableValue = binding?.resetEmailEditText?.editText?.text
            // An empty field gives "" and fails the pattern, so the field turns red and no request
            // is sent; a valid address turns it blue before the call.
            if(editableValue.toString().isEmailValid()){
                binding?.resetEmailEditText?.editText?.blueBorderEditText()
                binding?.forgotProgressBar?.visibility = View.VISIBLE
                binding?.resetEmailEditText?.editText?.text?.toString()?.let { email -> viewModel.forgotPassword(email) }
            } else {
                binding?.resetEmailEditText?.editText?.redBorderEditText()
            }
        }
    }

    /**
     * Tints the field's background with SRC_ATOP; when the fragment has no context, nothing is
     * tinted.
     */
    private fun EditText.redBorderEditText() {
        this@ForgotPasswordFragment.context?.let {
            val color = ContextCompat.getColor(it, R.color.colorRed)
            this.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun EditText.blueBorderEditText() {
        this@ForgotPasswordFragment.context?.let {
            val color = ContextCompat.getColor(it, R.color.colorAccent)
            this.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun CharSequence.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
