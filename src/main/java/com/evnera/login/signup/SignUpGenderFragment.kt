/*
 * Collects gender and birth date during sign-up and then asks its view model to register. Name,
 * email and password come from the hosting LoginActivity's view model. Each gender or date choice
 * is written back into that shared view model, so returning to this screen restores it. Observers
 * registered in onCreate drive the rest: the progress bar, warnings, and either a pop back to the
 * login screen or a hand-off to the activity for a logged-in user.
 */
package com.evnera.login.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.evnera.BasicFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.databinding.FragmentSignUpGenderBinding
import com.evnera.helpers.ToolbarOption
import com.evnera.helpers.showWarning
import com.evnera.login.LoginActivity
import java.util.Calendar

class SignUpGenderFragment : BasicFragment() {

    /**
     * Set in onCreateView. The observers from onCreate only deliver once the fragment is started,
     * which is after this has been assigned.
     */
    lateinit var binding: FragmentSignUpGenderBinding

    private lateinit var viewModel: SignUpGenderViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_gender, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to this fragment, while the sign-up values shared between steps live in
        // LoginActivity's view model.
        viewModel = ViewModelProviders.of(this).get(SignUpGenderViewModel::class.java)

        observeData()
        observeError()
        observeSelectedGender()
        observeLoading()

        super.onCreate(savedInstanceState)
    }

    private fun observeData() {

        viewModel.signUpResponse.observe(this, Observer {

            // Any response ends loading, whatever its status; statuses other than the two below
            // change nothing else.
            binding.signUpProgressBar?.visibility = View.GONE

            when (it.eventStatus) {

                REGISTRATION.TMP.value -> {

                    // After the warning, the back stack is popped down to loginFragment, which
                    // stays on the stack because inclusive is false.
                    showWarning(R.string.registration_successfull) {
                        binding.root.findNavController().popBackStack(R.id.loginFragment, false)
                    }
                }

                REGISTRATION.LOGIN.value -> {

                    (activity as? LoginActivity)?.let { loginActivity ->

                        it.user?.let {

                            // Only runs when the host is a LoginActivity and the response carries
                            // a user.
                            loginActivity.viewModel.openMainOrOnboarding(requireContext(), it)
                        }
                    }
                }
            }
        })
    }

    private fun observeError() {
        viewModel.errorId.observe(this, Observer {
            // A null eventNotHandled skips the warning.
            it.eventNotHandled?.let { message ->
                showWarning(message)
            }
        })

        viewModel.error.observe(this, Observer {
            it.eventNotHandled?.let { message ->
                showWarning(message)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes any soft keyboard left open when this screen appears.
        hideKeyboard(view)
        binding.toolbarBackButtonImageView?.setOnClickListener {
            activity?.onBackPressed()
        }
        sexBinding()
        bdayBinding()
        binding.signUpContinue?.setOnClickListener {

            // Calling toString on a nullable value gives the text "null" when the host is not a
            // LoginActivity or the value is unset, and that text is what gets sent.
            viewModel.tryToRegister(
                ((activity as? LoginActivity)?.viewModel?.name?.value).toString(),
                ((activity as? LoginActivity)?.viewModel?.email?.value).toString(),
                ((activity as? LoginActivity)?.viewModel?.password?.value).toString())

        }
    }

    private fun bdayBinding() {

        // A non-null bday means an earlier visit stored a date, so the picker is restored from the
        // saved year, month and day.
        val bday = (activity as? LoginActivity)?.viewModel?.bday?.value

        if (bday != null) {

            val year = (activity as? LoginActivity)?.viewModel?.year?.value
            val month = (activity as? LoginActivity)?.viewModel?.month?.value
            val day = (activity as? LoginActivity)?.viewModel?.day?.value

            // If any part is missing, neither the maximum date nor the picker listener is set up.
            if (year != null && month != null && day != null) {

                viewModel.setBirthDate(year, month, day)

                val calendar = Calendar.getInstance()

                // The latest selectable date is today minus eighteen years minus one day. Calendar
                // rolls over, so on the 1st the limit is the last day of the previous month,
                // eighteen years back.
                calendar.add(Calendar.YEAR, -18)
                calendar.add(Calendar.DAY_OF_MONTH, -1)

                binding.datePicker?.maxDate = calendar.timeInMillis

                // Months are zero-based here, as in Calendar. The listener copies each change into
                // the activity's view model so a later visit takes the branch above.
                binding.datePicker?.init(year, month, day) { datePicker, year_inner, monthOfYear, dayOfMonth ->

                    viewModel.setBirthDate(year_inner, monthOfYear, dayOfMonth)

                    (activity as? LoginActivity)?.let { loginActivity ->

                        loginActivity.viewModel.bday.value = viewModel.bday
                        loginActivity.viewModel.year.value = year_inner
                        loginActivity.viewModel.month.value = monthOfYear
                        loginActivity.viewModel.day.value = dayOfMonth
                    }
                }
            }

        } else {

            // using date 18 years older
            val calendar = Calendar.getInstance()

            // Today's year, month and day are read before the calendar is moved back.
            var year = calendar.get(Calendar.YEAR)

            val month = calendar.get(Calendar.MONTH)

            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            calendar.add(Calendar.YEAR, -18)

            // The latest allowed date here is eighteen years and one day before today, as above,
            // and the same date is stored as the birth date.
            calendar.add(Calendar.DAY_OF_MONTH, -1)

            binding.datePicker?.maxDate = calendar.timeInMillis
            viewModel.setBirthDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            // The picker opens on today's month and day eighteen years back. That is one day after
            // the birth date stored above.
            year -= 18

            // The activity's fields are written only from this listener, so until the user moves
            // the picker, a later visit takes this branch again.
            binding.datePicker?.init(year, month, dayOfMonth) { datePicker, year_inner, monthOfYear, dayOfMonth_inner ->

                viewModel.setBirthDate(year_inner, monthOfYear, dayOfMonth_inner)

                (activity as? LoginActivity)?.let { loginActivity ->

                    loginActivity.viewModel.bday.value = viewModel.bday
                    loginActivity.viewModel.year.value = year_inner
                    loginActivity.viewModel.month.value = monthOfYear
                    loginActivity.viewModel.day.value = dayOfMonth_inner
                }
            }
        }
    }

    private fun sexBinding() {

        (activity as? LoginActivity)?.let { loginActivity ->

            loginActivity.viewModel.sex.value?.toString()?.let {

                // Restores an earlier choice; an unrecognised raw string falls back to MALE
                // through fromRaw.
                viewModel.selectGender(GENDER.fromRaw( it))
            }
        }

        binding.preferWoman?.setOnClickListener {
            viewModel.selectGender(GENDER.FEMALE)
        }

        binding.preferMan?.setOnClickListener {
            viewModel.selectGender(GENDER.MALE)
        }
    }

    private fun observeSelectedGender() {

        viewModel.selectedGender.observe(this, Observer {

            // A null selection is ignored. Otherwise the chosen option's circle is filled, the
            // other is emptied, and the raw string is stored on the activity.
            when (it ?: return@Observer) {

                GENDER.MALE -> {

                    binding.preferredManCheckView?.setImageResource(R.drawable.full_circle_n)
                    binding.preferredWomenCheckView?.setImageResource(R.drawable.empty_circle)

                    (activity as? LoginActivity)?.let { loginActivity ->
                        loginActivity.viewModel.sex.value = GENDER.MALE.raw
                    }
                }

                GENDER.FEMALE -> {

                    binding.preferredWomenCheckView?.setImageResource(R.drawable.full_circle_n)
                    binding.preferredManCheckView?.setImageResource(R.drawable.empty_circle)

                    (activity as? LoginActivity)?.let { loginActivity ->
                        loginActivity.viewModel.sex.value = GENDER.FEMALE.raw
                    }
                }

                else -> {

                }
            }
        })
    }

    private fun observeLoading() {

        viewModel.showLoading.observe(this, Observer {

            // Progress bar visibility follows showLoading directly.
            if (it) {

                binding.signUpProgressBar?.visibility = View.VISIBLE
            } else {

                binding.signUpProgressBar?.visibility = View.GONE
            }
        })
    }

    private fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Does nothing unless the host is a MainActivity.
     */
    fun setupNavBar() {

        (activity as? MainActivity)?.setupNavigationBar("Sign Up", ToolbarOption.BACK)
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume, so the toolbar is set again when returning to this screen.
        setupNavBar()
    }

    /**
     * The values are matched against the eventStatus string of the sign-up response.
     */
    enum class REGISTRATION(val value: String) {
        TMP("temporary-registration"),
        LOGIN("login")
    }

    /**
     * The raw strings are what is stored in the activity's sex value and read back by fromRaw.
     */
    enum class GENDER(val raw: String) {
        MALE("male"),
        FEMALE("female");

        companion object {
            fun fromRaw(raw: String) =
                    GENDER.values().find { it.raw == raw } ?: MALE
        }
    }

}
