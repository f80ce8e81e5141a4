/*
 * Checks that the locale-change receiver sets the localeChanged flag in default shared preferences
 * for a system locale broadcast and for no other action.
 */
package com.quavelio.reminders

import com.quavelio.testing.AppTest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocaleChangeReceiverTest : AppTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * sendBroadcast only queues delivery on the main looper, and idling the looper runs the
     * receiver before the assertion reads the flag.
     */
    private fun broadcast(action: String) {
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun systemLocaleChangeFlagsTheLocaleAsChanged() {
        broadcast(Intent.ACTION_LOCALE_CHANGED)
        assertTrue(prefs.getBoolean("localeChanged", false))
    }

    @Test
    fun otherBroadcastsLeaveTheFlagUnset() {
        // onReceive is called directly, so only the receiver's own check of the action decides the
        // result.
        LocaleChangeReceiver().onReceive(app, Intent(Intent.ACTION_TIMEZONE_CHANGED))
        assertFalse(prefs.getBoolean("localeChanged", false))
    }
}
