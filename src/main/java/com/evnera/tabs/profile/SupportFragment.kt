/*
 * Shows a support form where the user enters an email, subject and message and sends them through
 * the Api singleton. The layout is inflated in onCreateView and the click handlers are wired in
 * onViewCreated. onResume, which runs after both, fills the email field from the current user held
 * by MainActivity's view model and switches the window to fullscreen. A message is sent only when
 * no field is empty; otherwise an alert names the first empty field. A successful send shows a
 * toast and navigates to the profile screen.
 */
package com.evnera.tabs.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.evnera.BasicFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.SupportRequest
import com.evnera.databinding.FragmentSupportBinding

class SupportFragment : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding object is not kept; only its root view is returned, and every later lookup
        // goes through findViewById on that view.
        val binding: FragmentSupportBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The as? cast and the ?. chain give null when the host is not MainActivity or no user is
        // loaded, and the email field then receives null text.
        val user = (activity as? MainActivity)?.viewModel?.currentUser?.value

        // This runs on every resume, so any email typed into the field is replaced by the stored
        // user email each time the fragment returns to the foreground.
        view?.findViewById<AppCompatEditText>(R.id.emailSupportEditText)?.setText(user?.email)

        // Both flags are reapplied on every resume, which restores fullscreen if they were changed
        // while the fragment was paused.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.findViewById<AppCompatImageView>(R.id.backImageView)?.setOnClickListener {
            activity?.onBackPressed()
        }

        // All three fields are read at the moment of the tap, not when the listener is set up.
        view?.findViewById<AppCompatImageView>(R.id.sendSupportMessageImageView)?.setOnClickListener {
            val email = view?.findViewById<AppCompatEditText>(R.id.emailSupportEditText)?.text?.toString()
            val subject = view?.findViewById<AppCompatEditText>(R.id.subjectSupportEditText)?.text?.toString()
            val message = view?.findViewById<AppCompatEditText>(R.id.messageSupportEditText)?.text?.toString()
            // Only an exactly empty string counts as missing, so whitespace-only text passes, as
            // does a null from a field that cannot be found.
            if (email != "" && subject != "" && message != ""){
                // onSuccess shows a toast and returns to the profile screen, while onError only
                // shows a toast and leaves the form filled so the user can retry.
                Api.getInstance().contactSupport(
                    request = SupportRequest(view?.findViewById<AppCompatEditText>(R.id.emailSupportEditText)?.text.toString(),
                    view?.findViewById<AppCompatEditText>(R.id.subjectSupportEditText)?.text.toString(),
                    view?.findViewById<AppCompatEditText>(R.id.messageSupportEditText)?.text.toString()),
                    onSuccess = {
                        Toast.makeText(activity, "Your message has been successfully sent!", Toast.LENGTH_LONG).show()
                        view?.findNavController()?.navigate(R.id.action_supportFragment_to_profileFragment)
                    },
                    onError = {
                        Toast.makeText(activity, "Something wrong", Toast.LENGTH_LONG).show()
                    }
                )
            } else {
                val dialogBuilder = activity?.let { AlertDialog.Builder(it) }

                dialogBuilder?.setTitle(getString(R.string.attention_alert_dialog))

                // The checks follow the form's order, so only the first empty field is named. With
                // an email but no subject and no message, the alert reads "Please fill in
                // subject".
                if (view?.findViewById<AppCompatEditText>(R.id.emailSupportEditText)?.text?.toString() == "") {
                    dialogBuilder?.setMessage("Please provide valid email address")
                } else if (view?.findViewById<AppCompatEditText>(R.id.subjectSupportEditText)?.text?.toString() == "") {
                    dialogBuilder?.setMessage("Please fill in subject")
                } else if (view?.findViewById<AppCompatEditText>(R.id.messageSupportEditText)?.text?.toString() == "") {
                    dialogBuilder?.setMessage("Please fill in message")
                }

                dialogBuilder?.setCancelable(true)
                // The OK button only cancels the dialog, and the form keeps its text.
                dialogBuilder?.setNeutralButton(
                    android.R.string.ok
                ) { dialog, _ ->
                    dialog.cancel()
                }

                dialogBuilder?.create()?.apply {
                    // The buttons are styled in the show listener because the dialog sets up its
                    // buttons only when it is shown.
                    setOnShowListener { _ ->
                        getButton(DialogInterface.BUTTON_NEUTRAL).also {
                            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            it.setBackgroundResource(R.color.transparent)
                        }
                        getButton(DialogInterface.BUTTON_NEGATIVE).also {
                            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            it.setBackgroundResource(R.color.transparent)
                        }
                    }
                }?.show()
            }
        }
    }
}
