package com.evnera.login

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.TestBackend
import com.evnera.TestBackend.await
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.SettingsController
import com.evnera.login.signup.SignUpFragment
import com.evnera.login.signup.SignUpGenderFragment
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Issue 5: the start and the login screens, through LoginActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var login: ActivityController<LoginActivity>
    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        TestBackend.start()
        SettingsController.preferences = null // it caches the previous test's preferences
    }

    @After
    fun stop() {
        SettingsController.preferences = null
        // The Facebook token is cleared only when a test initialised the SDK, so the next test's
        // launch cannot log in through it.
        if (FacebookSdk.isInitialized()) AccessToken.setCurrentAccessToken(null)
        if (::login.isInitialized) login.pause().stop().destroy()
    }

    /** Launches LoginActivity as the launcher does. */
    private fun launch(): LoginActivity {
        login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        return login.get()
    }

    /** The screen shown once it is a [T]. */
    private inline fun <reified T : Fragment> screen(): T = await {
        (login.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? T
    }

    private fun click(id: Int) = login.get().findViewById<View>(id).performClick()

    /**
     * The ids belong to TextInputLayouts, so the EditText is reached through editText; the !!
     * fails at once if a layout has none.
     */
    private fun field(id: Int): EditText = login.get().findViewById<TextInputLayout>(id).editText!!

    private fun type(vararg idsAndTexts: Pair<Int, String>) = idsAndTexts.forEach { (id, text) -> field(id).setText(text) }

    /** The message of the warning dialog once one shows. */
    private fun warning(): String = await {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** Gives the fields backgrounds that keep their colour filter (the default ones lose it under Robolectric). */
    private fun plain(vararg ids: Int) = ids.forEach { field(it).background = GradientDrawable() }

    /**
     * Compares the field's current background filter with a SRC_ATOP filter of that colour, so
     * plain() must already have replaced that background.
     */
    private fun tint(id: Int, color: Int) = PorterDuffColorFilter(ContextCompat.getColor(app, color), PorterDuff.Mode.SRC_ATOP)
        .equals(field(id).background.colorFilter)

    /** The activity LoginActivity opens next, once it has opened one. */
    private fun opened(): Intent = await { shadowOf(login.get()).nextStartedActivity }

    private fun openSignIn() {
        launch()
        screen<LoginFragment>()
        click(R.id.loginBtn)
        screen<SignInFragment>()
    }

    /** Fills the first sign-up screen and goes on to the second, with the birth date [born] kept from before if given. */
    private fun signUpAs(email: String, born: Calendar? = null): SignUpGenderFragment {
        launch()
        screen<LoginFragment>()
        click(R.id.signUpBtn)
        screen<SignUpFragment>()
        born?.let {
            // Calendar months count from 0, so the bday string adds one while month keeps the raw
            // index: March gives month 2 and "-3-" in the text.
            val (y, m, d) = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map(it::get)
            login.get().viewModel.apply { bday.value = "$y-${m + 1}-$d"; year.value = y; month.value = m; day.value = d }
        }
        type(R.id.signUpNameEditText to "Nina", R.id.signUpEmailEditText to email,
            R.id.signUpPasswordEditText to "secret1", R.id.signUpRepeatPasswordEditText to "secret1")
        click(R.id.loginSignUpBtn)
        // The return type alone makes screen wait for a SignUpGenderFragment.
        return screen()
    }

    @Test
    fun storedUserLogsInByItself() {
        val tom = TestBackend.login("tom@seed.example")
        SettingsController.saveUser(app, tom.id)
        // The stored id plus the session just opened is enough: LoginActivity starts MainActivity
        // with that user and finishes itself.
        launch()
        val intent = opened()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(tom.id, (intent.getSerializableExtra("CurrentUser") as SocialLoginResponse.CurrentUser).id)
        assertTrue(login.get().isFinishing)
    }

    @Test
    fun signIn() {
        openSignIn()
        type(R.id.emailEditText to "anna@seed.example", R.id.passwordEditText to "wrong")
        click(R.id.loginSignInBtn)
        assertEquals(app.getString(R.string.warning_wrong_credentials), warning())

        ShadowDialog.getLatestDialog().dismiss()
        type(R.id.passwordEditText to "travel123")
        click(R.id.loginSignInBtn)
        assertEquals(MainActivity::class.java.name, opened().component!!.className)
        // 1 is the first seed user's id, saved so that a later launch can log in by itself.
        assertEquals(1, SettingsController.getCurrentUser(app))
    }

    @Test
    fun signUpEndsWithTheConfirmationNotice() {
        signUpAs("nina@new.example")
        click(R.id.preferWoman)
        click(R.id.signUpContinue)
        assertEquals(app.getString(R.string.registration_successfull), warning())
        assertEquals("female", TestBackend.server.store.byEmail("nina@new.example")!!.sex)

        ShadowDialog.getLatestDialog().dismiss()
        // Once the notice is dismissed, the flow returns to the start screen.
        screen<LoginFragment>()
    }

    @Test
    fun forgotPassword() {
        openSignIn()
        click(R.id.forgotTextView)
        screen<ForgotPasswordFragment>()
        plain(R.id.resetEmailEditText)
        // "tom@seed" has no domain ending, so the field is tinted red. The full address later
        // turns it accent-coloured and brings the sent notice.
        type(R.id.resetEmailEditText to "tom@seed")
        click(R.id.resetPasswordBtn)
        assertTrue(tint(R.id.resetEmailEditText, R.color.colorRed))

        type(R.id.resetEmailEditText to "tom@seed.example")
        click(R.id.resetPasswordBtn)
        assertEquals(app.getString(R.string.message_was_sent), warning())
        assertTrue(tint(R.id.resetEmailEditText, R.color.colorAccent))
    }

    @Test
    fun currentFacebookTokenLogsIn() {
        FacebookSdk.sdkInitialize(app) // what Facebook's app leaves: the SDK and its current token
        // The token carries this app's Facebook app id; apart from the token, the user id and the
        // email permission, every argument is left null.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token-1", app.getString(R.string.facebook_app_id), "fb-user-1",
            listOf("email"), null, null, null, null, null, null))
        launch()
        // a new Facebook user has every onboarding step before it
        assertEquals("com.evnera.onboarding.OnboardingActivity", opened().component!!.className)
        assertTrue(TestBackend.server.store.accounts.values.any { it.fbToken == "fb-token-1" })
    }

    @Test
    fun termsLinkOpensTheTerms() {
        launch()
        val text = screen<LoginFragment>().binding.privacyTextView
        // The link is found as the ClickableSpan covering the first character of that phrase, and
        // its onClick is called directly.
        val start = text.text.indexOf("Terms of Service")
        (text.text as Spanned).getSpans(start, start + 1, ClickableSpan::class.java).last().onClick(text)
        screen<TermsFragment>()
    }

    @Test
    fun signUpRefusesBadFieldsAndTheUnderAge() {
        launch()
        screen<LoginFragment>()
        click(R.id.signUpBtn)
        screen<SignUpFragment>()
        // Only the fields whose tint is checked get plain backgrounds; the password field's tint
        // is never checked.
        plain(R.id.signUpNameEditText, R.id.signUpEmailEditText, R.id.signUpRepeatPasswordEditText)
        type(R.id.signUpNameEditText to "N", R.id.signUpEmailEditText to "nina@new.example",
            R.id.signUpPasswordEditText to "secret1", R.id.signUpRepeatPasswordEditText to "secret2")
        // A one-letter name and passwords that differ are refused while the valid email is tinted
        // accent, and the screen stays on SignUpFragment.
        click(R.id.loginSignUpBtn)
        assertTrue(tint(R.id.signUpNameEditText, R.color.colorRed) && tint(R.id.signUpRepeatPasswordEditText, R.color.colorRed))
        assertTrue(tint(R.id.signUpEmailEditText, R.color.colorAccent))
        screen<SignUpFragment>()

        // a birth date kept from before, ten years ago
        val year = Calendar.getInstance().get(Calendar.YEAR) - 10
        // At ten years old the first screen still accepts the user. Only the gender step refuses
        // with the too-young warning, and no account is created.
        login.get().viewModel.apply { bday.value = "$year-1-1"; this.year.value = year; month.value = 0; day.value = 1 }
        type(R.id.signUpNameEditText to "Nina", R.id.signUpRepeatPasswordEditText to "secret1")
        click(R.id.loginSignUpBtn)
        screen<SignUpGenderFragment>()
        click(R.id.signUpContinue)
        assertEquals(app.getString(R.string.error_too_young), warning())
        assertEquals(null, TestBackend.server.store.byEmail("nina@new.example"))
    }

    @Test
    fun storedUserWithoutSessionStaysOnTheLoginScreen() {
        SettingsController.saveUser(app, 2)
        launch()
        val loginScreen = screen<LoginFragment>()
        // logoHolder going GONE is awaited first, so the check for a started activity runs after
        // the start-up attempt has ended.
        await { loginScreen.binding.logoHolder.takeIf { it.visibility == View.GONE } }
        assertEquals(null, shadowOf(login.get()).nextStartedActivity)
    }

    @Test
    fun signUpRefusesEighteenByTheYearBeforeTheBirthday() {
        // born eighteen years ago tomorrow: still seventeen today
        signUpAs("nina@new.example", Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_MONTH, 1) })
        click(R.id.signUpContinue)
        // Subtracting the birth year from this year alone would give eighteen here; the refusal
        // shows that the day is taken into account.
        assertEquals(app.getString(R.string.error_too_young), warning())
        assertEquals(null, TestBackend.server.store.byEmail("nina@new.example"))
    }

    @Test
    fun signInAfterComingBackToItOpensTheMainScreenOnce() {
        openSignIn()
        click(R.id.forgotTextView)
        screen<ForgotPasswordFragment>()
        login.get().onBackPressed()
        screen<SignInFragment>()
        type(R.id.emailEditText to "anna@seed.example", R.id.passwordEditText to "travel123")
        click(R.id.loginSignInBtn)
        assertEquals(MainActivity::class.java.name, opened().component!!.className)
        // a second screen would follow the user's details fetched a second time
        assertTrue(runCatching { await(2000) { shadowOf(login.get()).nextStartedActivity } }.isFailure)
    }
}
