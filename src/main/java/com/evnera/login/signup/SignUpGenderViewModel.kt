/*
 * Drives the gender and birth-date step of sign-up and sends the registration. The fragment calls
 * selectGender and setBirthDate, then tryToRegister, which applies an age check before
 * postRegistration calls the Api singleton. Results and failures come back through LiveData: the
 * response, an error text or a string resource id, and a loading flag. setBirthDate must run
 * before tryToRegister, or the age check refuses.
 */
package com.evnera.login.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.R
import com.evnera.api.Api
import com.evnera.api.requests.RegistrationRequest
import com.evnera.api.responses.SignUpResponse
import com.evnera.exceptions.WarningException
import com.evnera.helpers.Event
import java.util.Calendar

private const val TAG = "SignUpGenderViewModel"
class SignUpGenderViewModel : ViewModel() {

    /**
     * Starts as MALE, so a gender is set even if the user never picks one.
     */
    val selectedGender = MutableLiveData<SignUpGenderFragment.GENDER>().apply { value = SignUpGenderFragment.GENDER.MALE }
    val error = MutableLiveData<Event<String>>()
    /**
     * Carries string resource ids, such as the too-young message or a WarningException's id.
     */
    val errorId = MutableLiveData<Event<Int>>()
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Stays empty until setBirthDate runs.
     */
    var bday: String = ""
    val signUpResponse = MutableLiveData<SignUpResponse>()
    private val selectedDate = Calendar.getInstance()

    fun postRegistration(request: RegistrationRequest) {
        // Set to true before the request; both callbacks set it back to false.
        showLoading.value = true
        Api.getInstance().register(
            request,
            {
                signUpResponse.value = it
                showLoading.value = false
            },
            {
                // A WarningException supplies a resource id; any other failure gives its message,
                // or "Oops" when that is null.
                when (it) {
                    is WarningException -> {
                        errorId.value = Event(it.errorMessageId)
                    }
                    else -> {
                        error.value = Event(it.message ?: "Oops")
                    }
                }
                showLoading.value = false
            })
    }

    fun selectGender(gender: SignUpGenderFragment.GENDER) {
        selectedGender.value = gender
    }

    fun tryToRegister(name: String, email: String, password: String) {
        // Refused until the eighteenth birthday: the birth date plus 18 years must not be after
        // now. Until setBirthDate runs, selectedDate is the current time, which is refused too.
        val eighteenth = (selectedDate.clone() as Calendar).apply { add(Calendar.YEAR, 18) }
        if (eighteenth.after(Calendar.getInstance())) {
            errorId.value = Event(R.string.error_too_young)
        } else {
            postRegistration(
                RegistrationRequest(
                    name, email, password,
                    selectedGender.value?.raw ?: SignUpGenderFragment.GENDER.MALE.raw, bday
                )
            )
        }
    }

    /**
     * Calendar months start at zero, so bday adds one. For example, (2000, 0, 5) gives "2000-1-5",
     * without zero padding. The time of day kept from getInstance stays in selectedDate.
     */
    fun setBirthDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        selectedDate.set(year, monthOfYear, dayOfMonth)
        bday = "$year-${monthOfYear + 1}-${dayOfMonth}"
    }

}
