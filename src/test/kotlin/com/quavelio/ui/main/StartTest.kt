/*
 * Robolectric tests of what MainActivity shows on first launch: the splash for a new user, the end
 * of the tour when Get Started is tapped, and a dialog that closes the app on a rooted device.
 * Each test builds a fresh activity through start(), then reads screens, preferences or the latest
 * dialog.
 */
package com.quavelio.ui.main

import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.domain.UserState
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    /**
     * setup() drives the activity to resumed, and idling the main looper then runs the work queued
     * during start, so screens exist before any assertion reads them.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun newUserSeesThePartnershipSplash() {
        val activity = start()
        val texts = ScreenTools.visibleTexts(Host.screen(activity, R.id.quavelioSplashScreen))
        assertTrue(texts.toString(), activity.getString(R.string.splash_screen_desc_2) in texts)
    }

    @Test
    fun getStartedEndsTheTourAndOpensSignIn() {
        val activity = start()
        Host.screen(activity, R.id.quavelioSplashScreen).findViewById<TextView>(R.id.btnGetStarted).performClick()
        Host.screen(activity, R.id.signinFragment)
        // Read with a default of false, so the check fails unless the tap wrote the flag.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.quavelio.is_tour_completed", false))
    }

    @Test
    fun rootedDeviceGetsTheBlockingDialog() {
        val activity = start()
        activity.navigateToUserState(UserState.Rooted)
        // Idles again so work queued by the state change runs before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val texts = ScreenTools.visibleTexts(dialog.window!!.decorView)
        assertTrue(texts.toString(), activity.getString(R.string.cannot_use_app_message) in texts)
        Host.tapOk(dialog)
        assertTrue(activity.isFinishing)
    }
}
