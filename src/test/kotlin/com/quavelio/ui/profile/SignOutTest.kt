package com.quavelio.ui.profile

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.bottle2.TokenStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignOutTest : AppTest() {
    @Test
    fun signOutFromTheProfileRevokesTheTokensAndReturnsToSignIn() {
        Host.account("out@example.com", "Secret123", enrolled = true)
        val activity = Host.startAtSignIn()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        Host.signIn(activity, "out@example.com", "Secret123")
        // a new user on this device is asked about notifications first
        val keepOff = Host.screen(activity, R.id.notificationScreenFragment).findViewById<android.widget.TextView>(R.id.skipText)
        (keepOff.text as android.text.Spanned).getSpans(0, keepOff.text.length, android.text.style.ClickableSpan::class.java)
            .single().onClick(keepOff)
        Host.screen(activity, R.id.dashboardFragment)

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profileFragment
        val profileScreen = Host.screen(activity, R.id.profileFragment)
        val refreshToken = TokenStore.refreshToken
        profileScreen.findViewById<View>(R.id.btnSignOut).performClick()
        val profile = host.childFragmentManager.primaryNavigationFragment!!
        Host.waitFor("the sign-out sheet") { profile.childFragmentManager.findFragmentByTag("sign_out") != null }
        val sheet = profile.childFragmentManager.findFragmentByTag("sign_out") as DialogFragment
        sheet.requireDialog().findViewById<View>(R.id.btYes).performClick()

        Host.screen(activity, R.id.signinFragment)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.quavelio.is_logged_in", true))
        Host.waitFor("the revocation") {
            Host.post("identity/connect/token", "grant_type=refresh_token&refresh_token=$refreshToken",
                type = "application/x-www-form-urlencoded") == null
        }
        assertNull(TokenStore.getPrefs().getString("com.quavelio.accesstoken", null))
    }
}
