/*
 * Drives MainActivity's sign-up flow under Robolectric against the backend served through Host.
 * The signUp helper starts at sign-in and fills the personal form once the countries have loaded.
 * It then picks the first country, fills and submits the account screen, and returns that screen.
 * Every test calls it first, because it is the only place the activity is set. The first test also
 * follows the mailed link, logs in over HTTP and reads the stored profile.
 */
package com.quavelio.ui.signUp

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import com.google.gson.JsonParser
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SignUpTest : AppTest() {
    /**
     * Assigned only in signUp, so reading it before that call throws.
     */
    private lateinit var activity: MainActivity

    /**
     * From sign-in through the form (countries from the backend, phone checked for its code) to the account screen, sent
     * with [email] and the password confirmed as [confirmation]: that screen.
     */
    private fun signUp(email: String, confirmation: String = "Secret123"): View {
        activity = Host.startAtSignIn()
        Host.screen(activity, R.id.signinFragment).findViewById<View>(R.id.tvSignup).performClick()

        val form = Host.screen(activity, R.id.signupForm)
        val country = form.findViewById<AutoCompleteTextView>(R.id.spinnerCountry)
        // The country list is filled from the backend, so the pick of item 0 below depends on the
        // adapter already having entries.
        Host.waitFor("the countries") { (country.adapter?.count ?: 0) > 0 }
        form.findViewById<EditText>(R.id.etFirstName).setText("Mia")
        form.findViewById<EditText>(R.id.etLastName).setText("Stone")
        // The phone is typed without a country code; the profile check later expects the chosen
        // country's prefix in front of it.
        form.findViewById<EditText>(R.id.etPhone).setText("501234567")
        // a tap on the first country of the drop-down list
        country.onItemClickListener.onItemClick(ListView(activity).apply { adapter = country.adapter }, null, 0, 0)
        Host.waitFor("next enabled") { form.findViewById<View>(R.id.rbNext).isEnabled }
        form.findViewById<View>(R.id.rbNext).performClick()

        val account = Host.screen(activity, R.id.signupFragment)
        account.findViewById<EditText>(R.id.etEmail).setText(email)
        account.findViewById<EditText>(R.id.etPassword).setText("Secret123")
        account.findViewById<EditText>(R.id.etConfirmPassword).setText(confirmation)
        account.findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        Host.waitFor("sign-up enabled") { account.findViewById<View>(R.id.rbSignup).isEnabled }
        account.findViewById<View>(R.id.rbSignup).performClick()
        // Returned so that callers can look for messages on the account screen after the submit.
        return account
    }

    @Test
    fun signUpFormThenAccountThenActivationMail() {
        signUp("mia@example.com")
        Host.waitFor("the account-created dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = ScreenTools.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), activity.getString(R.string.account_created) in texts)
        // the user follows the mailed link; the account holds the form's values, the phone with its country code
        val mail = Host.backend.mailsTo("mia@example.com").single()
        // Opening the stream requests the mailed URL, which is the whole body of the single mail.
        URL(mail.body()).openStream().close()
        // Logging in directly over HTTP shows that the account can be used once the link has been
        // followed.
        val login = Host.post("identity/api/accounts/login", """{"username":"mia@example.com","password":"Secret123"}""")
        // The access token from the login response authorizes the profile request below.
        val token = JsonParser.parseString(login).asJsonObject["access_token"].asString
        val profile = (URL(Host.backend.url() + "gamification/api/profiles").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
        assertEquals("Mia", profile["firstname"].asString)
        // Only '+' and digits are kept, so spacing or separators in the stored number don't
        // matter; with the typed 501234567, this expects the first country's prefix to be +971.
        assertEquals("+971501234567", profile["phoneNumber"].asString.filter { it == '+' || it.isDigit() })
        assertTrue(profile.toString(), profile["country"].asString.isNotEmpty())
    }

    @Test
    fun aConfirmationDifferingFromThePasswordIsRefused() {
        val account = signUp("typo@example.com", "Secret132")
        // The refusal text is looked for only in the account screen, not in the whole window.
        Host.waitFor("the refusal") { activity.getString(R.string.invalid_password) in ScreenTools.visibleTexts(account) }
        assertFalse(account.findViewById<View>(R.id.progressBar).isShown) // nothing sent
    }

    @Test
    fun takenEmailShowsTheBackendsReason() {
        Host.account("taken@example.com", "Secret123")
        signUp("taken@example.com")
        // The backend's message is matched literally, not through a string resource.
        Host.waitFor("the reason") { "The email address is already taken." in ScreenTools.visibleTexts(activity.window.decorView) }
        // The one mail is the one present after Host.account, so the refused sign-up sent none.
        assertEquals(1, Host.backend.mailsTo("taken@example.com").size)
    }
}
