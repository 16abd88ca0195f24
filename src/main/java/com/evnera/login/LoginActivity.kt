package com.evnera.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evnera.R
import com.evnera.api.Api
import com.evnera.databinding.ActivityLoginBinding
import com.facebook.FacebookSdk

/**
 * The launcher: hosts the login graph (login, sign-in, sign-up, forgot password, terms and privacy).
 * DataController and Settings open it when no user is loaded. The screens share what the user types in
 * viewModel, which also opens the main screen or the onboarding after a login.
 */
class LoginActivity : AppCompatActivity() {

    lateinit var viewModel: LoginActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cookie interceptors take their Context from here, so a login keeps its session cookie.
        Api.getInstance().addActivity(this)
        // Facebook's init provider does this on a device; here it is done before the login screen reads the token
        FacebookSdk.sdkInitialize(applicationContext)
        viewModel = ViewModelProvider(this).get(LoginActivityViewModel::class.java)
        DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)
    }
}
