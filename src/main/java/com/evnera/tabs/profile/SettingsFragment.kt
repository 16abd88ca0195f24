/*
 * Runs the settings screen: it inflates a data-bound layout, sends row taps to navigation actions,
 * and asks SettingsViewModel to log out or delete the account. Results come back as LiveData
 * events, observed against the view lifecycle. A successful logout fetches the messaging token and
 * passes it to sendToken. A confirmed token send or account deletion ends the Facebook session,
 * clears the saved login, opens LoginActivity and finishes the host activity. The binding must
 * exist (onCreateView) before onActivityCreated wires listeners, and viewModel must be set before
 * the observers read it.
 */
package com.evnera.tabs.profile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.facebook.login.LoginManager
import com.google.firebase.iid.FirebaseInstanceId
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentSettingsBinding
import com.evnera.helpers.SettingsController
import com.evnera.login.LoginActivity
import com.evnera.tabs.profile.models.SettingsViewModel

private const val TAG = "SettingsFragment"

class SettingsFragment: Fragment() {
    /**
     * Assigned in onCreateView and read by every later callback, so touching it before inflation
     * throws.
     */
    lateinit var binding: FragmentSettingsBinding
    private lateinit var viewModel: SettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes and keeps
        // pending events.
        viewModel =
                ViewModelProvider(this).get(SettingsViewModel::class.java)
        // Each observer uses viewLifecycleOwner, so it stops receiving events once the view is
        // destroyed.
        observeTokenSend()
        observeLogoutSend()
        observeAccountDelete()

        // This fixed string is what the screen shows as the version; nothing here reads it from
        // the package.
        binding.appVersionTextView.text = "1.49(49)"

        // With ?., a view absent from the inflated layout just gets no listener.
        binding.backImageView?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.contactSupportConstraintLayout?.setOnClickListener {
            // Each action id must be defined from this destination in the nav graph, or navigate
            // throws IllegalArgumentException.
            binding.root.findNavController().navigate(R.id.action_settingsFragment_to_supportFragment)
        }

        binding.privacyPolicyConstraintLayout?.setOnClickListener {
            binding.root.findNavController().navigate(R.id.action_settingsFragment_to_privacyPolicyFragment)
        }

        binding.termsOfServiceConstraintLayout?.setOnClickListener {
            binding.root.findNavController().navigate(R.id.action_settingsFragment_to_termsFragment)
        }

        binding.logoutConstraintLayout?.setOnClickListener {
            // The spinner stays up until the logoutSent observer hides it, whichever way the
            // result goes.
            binding.settingsProgressBar?.visibility = View.VISIBLE
            viewModel.logout()
        }

        binding.deleteAccountConstraintLayout?.setOnClickListener {
            // show() returns the created dialog, and its buttons only exist after that, so the
            // styling below must follow show().
            val dialog = AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.delete_account_dialog_title))
                    .setMessage(getString(R.string.delete_account_dialog_subtitle))
                    .setNegativeButton(getString(R.string.delete_account_dialog_cancel)) { dialog, _ ->
                        dialog.cancel()
                    }
                    .setPositiveButton(getString(R.string.delete_account_dialog_ok)) { _, _ ->
                        (activity as? MainActivity)?.viewModel?.currentUser?.value?.id?.let { userId ->
                            viewModel.deleteAccount(userId)
                        }
                    }.show()

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary)) // Set the text color
                setBackgroundResource(R.color.transparent) // Set the background drawable
            }

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary)) // Set the text color
                setBackgroundResource(R.color.transparent) // Set the background drawable
            }
        }
    }

    private fun observeTokenSend(){
        viewModel.tokenSent.observe(viewLifecycleOwner){
            // A null from eventNotHandled ends the callback at once. Only true acts here; false is
            // ignored without a toast.
            val booleanValue = it.eventNotHandled ?: return@observe
            if(booleanValue){
                // The order is Facebook logout, then clearing the stored session, then launching
                // login, then finishing. Finishing last means Back cannot return to this
                // signed-out screen.
                LoginManager.getInstance()?.logOut()
                SettingsController.logout(requireContext())
                startActivity(Intent(activity, LoginActivity::class.java))
                @Suppress("DEPRECATION")
                activity?.finish()
            }
        }
    }

    private fun observeLogoutSend(){
        viewModel.logoutSent.observe(viewLifecycleOwner){
            val booleanValue = it.eventNotHandled ?: return@observe
            // The spinner is hidden before branching, so it clears on both outcomes and stays
            // hidden while the token fetch runs.
            binding.settingsProgressBar?.visibility = View.GONE
            if(booleanValue){
                // Logout only finishes after this token is sent. The chain is logout(), then
                // sendToken() here, then the tokenSent observer clears the session. If the token
                // fetch fails, nothing is sent and the user stays on this screen.
                // The served firebase-messaging (20.1.5) hands the token out through
                // FirebaseInstanceId, as in MainActivity.
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "getInstanceId failed", task.exception)
                        return@addOnCompleteListener
                    }

                    // Get the messaging registration token
                    val token = task.result?.token

                    // A null token is sent as an empty string, not skipped.
                    viewModel.sendToken(token?:"")

                    Log.d(TAG, token?:"TokenError")
                }

            }else{
                // booleanValue is always false in this branch, so the toast reads "Fail to logout
                // false".
                Toast.makeText(activity, "Fail to logout $booleanValue", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun observeAccountDelete(){
        viewModel.deleteAccountSent.observe(viewLifecycleOwner){
            // Same rule as the other observers: a null value does nothing, true signs out, false
            // shows a toast.
            val booleanValue = it.eventNotHandled ?: return@observe
            if(booleanValue){
                // The deleted account's saved login and Facebook session end too, as on log out.
                LoginManager.getInstance()?.logOut()
                SettingsController.logout(requireContext())
                startActivity(Intent(activity, LoginActivity::class.java))
                @Suppress("DEPRECATION")
                activity?.finish()
            }else{
                // As with logout, the text always ends in "false" here.
                Toast.makeText(activity, "Fail to delete account $booleanValue", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // These flags are set on the host activity's shared window, so they persist after leaving
        // this fragment.
        activity?.window?.apply {
            clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        @Suppress("DEPRECATION")
        activity?.window?.apply {
            // FLAG_FORCE_NOT_FULLSCREEN is added on every resume and is not cleared anywhere in
            // this fragment.
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }

        // Runs on each resume, so a soft keyboard still open on this window is dismissed when the
        // screen returns.
        hideKeyboard(binding.root)
    }

    private fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The root view's window token identifies the window whose input to hide; 0 passes no
        // extra hide flags.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
