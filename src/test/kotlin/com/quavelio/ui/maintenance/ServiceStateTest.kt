/*
 * Drives the app into backend conditions by flipping fields on the shared Host.backend or revoking
 * the session's refresh token, then follows the screen or dialog the app shows in reply. Backend
 * fields outlive a test, so backendBack resets them after each one. saveNickname is the request
 * the app reports errors for, so the version and session tests both go through it.
 */
package com.quavelio.ui.maintenance

import android.net.Uri
import android.view.View
import android.widget.EditText
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** How the app meets the backend's own states: down for maintenance, app too old, session ended. */
@RunWith(RobolectricTestRunner::class)
class ServiceStateTest : AppTest() {
    /**
     * Runs after every test, failed ones included, so a left-over maintenance flag or minimum
     * version cannot break the next test.
     */
    @After
    fun backendBack() {
        Host.backend.maintenance = false
        Host.backend.minimumAppVersion = "0"
    }

    /** A call the profile reports the errors of: saving the nickname. */
    private fun saveNickname(activity: androidx.fragment.app.FragmentActivity, screen: View) {
        screen.findViewById<View>(R.id.ivEditNickname).performClick()
        val sheet = Host.sheet(Host.shown(activity), "edit_nickname").requireDialog()
        sheet.findViewById<EditText>(R.id.etNewValue).setText("Sunny")
        sheet.findViewById<View>(R.id.btSave).performClick()
    }

    @Test
    fun maintenanceScreenShowsWhileTheBackendIsDownAndLeavesOnceItIsBack() {
        Host.account("down@example.com", "Secret123")
        val activity = Host.startAtSignIn()
        // Set only after reaching sign-in, so the sign-in request is the first to meet
        // maintenance.
        Host.backend.maintenance = true
        Host.signIn(activity, "down@example.com", "Secret123")
        Host.screen(activity, R.id.maintenanceFragment)
        Host.backend.maintenance = false
        Host.screen(activity, R.id.signinFragment)
    }

    @Test
    fun tooOldAppIsAskedToUpdateFromTheStore() {
        val (activity, screen) = Host.atProfile("old@example.com")
        // Raised after reaching the profile, so only the nickname save meets the version check.
        Host.backend.minimumAppVersion = "5.0"
        saveNickname(activity, screen)
        val title = activity.getString(R.string.update_available)
        Host.tapOk(Host.dialogSaying(title))
        assertEquals(Uri.parse("market://details?id=com.quavelio"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun endedSessionLeadsBackToSignIn() {
        val (activity, screen) = Host.atProfile("ended@example.com")
        // Revokes the stored refresh token at the backend while the app still holds it, so the
        // next call finds the session ended.
        Host.post("identity/connect/revocation", "token=" + app.bottle2.TokenStore.refreshToken, type = "application/x-www-form-urlencoded")
        saveNickname(activity, screen)
        val title = activity.getString(R.string.it_looks_like_we_lost_you)
        Host.tapOk(Host.dialogSaying(title))
        Host.screen(activity, R.id.signinFragment)
        Host.signIn(activity, "ended@example.com", "Secret123")
        Host.screen(activity, R.id.dashboardFragment)
    }
}
