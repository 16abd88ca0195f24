/*
 * Validates the sign-up form. Each signUp call sets all four validity flags, which the fragment
 * observes to tint fields, and it posts a SignUpData event only when every check passes.
 */
package com.evnera.login.signup

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnera.helpers.Event

class SignUpFragmentViewModel : ViewModel() {

    val emailIsCorrect = MutableLiveData<Boolean>()
    val nameIsCorrect = MutableLiveData<Boolean>()
    val passwordIsCorrect = MutableLiveData<Boolean>()
    val repeatPasswordIsCorrect = MutableLiveData<Boolean>()
    val signUp = MutableLiveData<Event<SignUpData>>()


    fun signUp(name: String?, email: String?, password: String?, repeatPassword: String?) {
        var ok = true

        // All checks run even after one fails, so every flag is refreshed in a single pass; a
        // one-character name such as "A" is refused, while "Al" passes.
        if (name.isNullOrEmpty() || name.count() < 2) {
            nameIsCorrect.value = false
            ok = false
        } else nameIsCorrect.value = true

        if (isEmailValid(email)) {
            emailIsCorrect.value = true
        } else {
            emailIsCorrect.value = false
            ok = false
        }

        if (password.isNullOrEmpty() || password.count() < 4) {
            passwordIsCorrect.value = false
            ok = false
        } else passwordIsCorrect.value = true


        // Both rules must hold: "abcd" repeated as "abce" is refused even though each has four
        // characters.
        if (repeatPassword.isNullOrEmpty() || repeatPassword.count() < 4 || repeatPassword != password) {
            repeatPasswordIsCorrect.value = false
            ok = false
        } else repeatPasswordIsCorrect.value = true

        if (ok) {
            // ok stays true only if every check passed, and those checks already refused null name
            // and password.
            signUp.value = Event(SignUpData(name!!, email!!, password!!))
        }
    }

    class SignUpData(val name: String, val email: String, val password: String)


    private fun isEmailValid(email: CharSequence?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

}
