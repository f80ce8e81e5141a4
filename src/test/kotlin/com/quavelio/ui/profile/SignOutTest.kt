/*
 * Checks signing out from the profile tab: the confirmation sheet, the return to sign-in, the
 * cleared login flag and access token, and revocation of the refresh token. The second test then
 * checks that the same user can sign in again and reach the dashboard. The first test finds the
 * sign-out sheet itself in the profile fragment's child manager, while the second goes through
 * Host.sheet.
 */
package com.quavelio.ui.profile

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.bottle2.TokenStore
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
        val (activity, profileScreen) = Host.atProfile("out@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Captured before sign-out so it can be replayed at the token endpoint afterwards.
        val refreshToken = TokenStore.refreshToken
        profileScreen.findViewById<View>(R.id.btnSignOut).performClick()
        val profile = host.childFragmentManager.primaryNavigationFragment!!
        // findFragmentByTag returns null until the sheet is added, so the sheet is awaited by tag
        // before the cast.
        Host.waitFor("the sign-out sheet") { profile.childFragmentManager.findFragmentByTag("sign_out") != null }
        val sheet = profile.childFragmentManager.findFragmentByTag("sign_out") as DialogFragment
        sheet.requireDialog().findViewById<View>(R.id.btYes).performClick()

        Host.screen(activity, R.id.signinFragment)
        // The default here is true, so a missing key fails as well: the flag has to be present and
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.quavelio.is_logged_in", true))
        Host.waitFor("the revocation") {
            Host.post("identity/connect/token", "grant_type=refresh_token&refresh_token=$refreshToken",
                type = "application/x-www-form-urlencoded") == null
        }
        // The access token has to be gone from TokenStore's preferences.
        assertNull(TokenStore.getPrefs().getString("com.quavelio.accesstoken", null))
    }

    @Test
    fun signingInAgainAfterSignOutReachesTheDashboard() {
        val (activity, profileScreen) = Host.atProfile("signin-again@example.com")
        profileScreen.findViewById<View>(R.id.btnSignOut).performClick()
        Host.sheet(Host.shown(activity), "sign_out").requireDialog().findViewById<View>(R.id.btYes).performClick()

        Host.signIn(activity, "signin-again@example.com", "Secret123")
        Host.screen(activity, R.id.dashboardFragment)
    }
}
