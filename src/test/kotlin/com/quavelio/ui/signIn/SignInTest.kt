/*
 * Drives MainActivity's sign-in screen under Robolectric against the backend served through Host.
 * Each test seeds an account, acts through the views, then waits for a string resource on screen
 * or checks the navigation destination. setUp opens the activity at sign-in before every test. The
 * forgot-password tests go through requestCode, which moves from sign-in to the code request
 * screen and submits an email; the reset test then continues through the code and new-password
 * screens.
 */
package com.quavelio.ui.signIn

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {
    /**
     * Assigned anew in setUp, so each test works on its own activity started at sign-in.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = Host.startAtSignIn()
    }

    /**
     * The id of the NavHostFragment's current destination, or null when the controller has none;
     * tests compare it with navigation ids to show that the screen did not change.
     */
    private fun destination() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

    private fun signIn(email: String, password: String) = Host.signIn(activity, email, password)

    /** Waits until the screen shows the text of [res]. */
    private fun waitForText(res: Int) = activity.getString(res).let { text ->
        Host.waitFor(text) { text in ScreenTools.visibleTexts(activity.window.decorView) }
    }

    @Test
    fun wrongPasswordShowsTheError() {
        Host.account("wrong@example.com", "Secret123")
        signIn("wrong@example.com", "Secret999")
        waitForText(R.string.invalid_grant_error_description)
        // A failed sign-in must leave the user on the sign-in destination.
        assertEquals(R.id.signinFragment, destination())
    }

    @Test
    fun rightPasswordLeadsToOnboarding() {
        Host.account("right@example.com", "Secret123")
        signIn("right@example.com", "Secret123")
        // Reaching the onboarding screen through Host.screen is this test's only check.
        Host.screen(activity, R.id.healthConditionsFragment)
    }

    @Test
    fun unconfirmedEmailOffersToResendTheActivationMail() {
        Host.account("new@example.com", "Secret123", activate = false)
        signIn("new@example.com", "Secret123")
        Host.waitFor("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The text is looked up in the dialog's own window, which is separate from the activity's
        // decor view.
        assertTrue(activity.getString(R.string.confirm_email) in ScreenTools.visibleTexts(dialog.window!!.decorView))
        Host.tapOk(dialog)
        // Two mails are awaited: the one present after the inactive account is set up, and the one
        // the OK tap asks for.
        Host.waitFor("a second activation mail") { Host.backend.mailsTo("new@example.com").size == 2 }
        waitForText(R.string.confirmation_email_message)
    }

    /** From sign-in to the forgot-password screen, which asks for a code for [email]. */
    private fun requestCode(email: String) {
        Host.screen(activity, R.id.signinFragment).findViewById<View>(R.id.tvForgotPassword).performClick()
        val request = Host.screen(activity, R.id.request_otp)
        request.findViewById<EditText>(R.id.etEmail).setText(email)
        // Waits until Next is enabled after the email text is set, and only then clicks it.
        Host.waitFor("next enabled") { request.findViewById<View>(R.id.rbNext).isEnabled }
        request.findViewById<View>(R.id.rbNext).performClick()
    }

    @Test
    fun forgottenPasswordOfAnUnknownEmailShowsNotFound() {
        requestCode("nobody@example.com")
        waitForText(R.string.error_email_not_found)
        // The not-found error keeps the user on the request screen.
        assertEquals(R.id.request_otp, destination())
    }

    @Test
    fun forgottenPasswordAskedTooOftenShowsAttemptsExceeded() {
        Host.account("often@example.com", "Secret123")
        // Five code requests go straight to the backend, so the request made through the screen
        // afterwards is the sixth for this address.
        repeat(5) { Host.post("identity/api/accounts/password/otp", """{"email":"often@example.com"}""") }
        requestCode("often@example.com")
        waitForText(R.string.error_attempts_exceeded)
        // Mails other than the activation mail must number exactly five, so the sixth request
        // added none.
        assertEquals(5, Host.backend.mailsTo("often@example.com").count { it.subject() != "Confirm your email" })
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        Host.account("forgot@example.com", "Secret123")
        requestCode("forgot@example.com")

        val otp = Host.screen(activity, R.id.otp)
        // The whole body of the latest mail is used as the code.
        val code = Host.backend.mailsTo("forgot@example.com").last().body()
        val otpView = otp.findViewById<com.quavelio.ui.components.otp.OtpView>(R.id.otpView)
        fun enter(digits: String) {
            // Each character goes into the OtpView field at its own position, so the code must not
            // be longer than editTexts.
            digits.forEachIndexed { i, digit -> otpView.editTexts[i].setText(digit.toString()) }
            Host.waitFor("submit enabled") { otp.findViewById<View>(R.id.otpSubmit).isEnabled }
            otp.findViewById<View>(R.id.otpSubmit).performClick()
        }
        // Enters a code that is sure to differ from the mailed one: a mailed 0000 gets 1111, and
        // any other code gets 0000.
        enter(if (code == "0000") "1111" else "0000")
        waitForText(R.string.error_wrong_otp)
        // The right code must still be accepted after a wrong one and lead to the reset screen.
        enter(code)
        val reset = Host.screen(activity, R.id.resetPassword)
        reset.findViewById<EditText>(R.id.newPassword).setText("Fresh4567")
        reset.findViewById<EditText>(R.id.newPasswordConfirm).setText("Fresh4567")
        Host.waitFor("save enabled") { reset.findViewById<View>(R.id.rbNext).isEnabled }
        reset.findViewById<View>(R.id.rbNext).performClick()
        Host.waitFor("the password-changed dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Host.tapOk(ShadowDialog.getLatestDialog())
        // OK goes back to the code screen; its back button and the request screen's lead to sign-in
        for (screen in listOf(R.id.otp, R.id.request_otp)) Host.screen(activity, screen).findViewById<View>(R.id.btnBack).performClick()

        // Signing in with the new password and reaching onboarding shows that the reset took
        // effect.
        signIn("forgot@example.com", "Fresh4567")
        Host.screen(activity, R.id.healthConditionsFragment)
    }
}
