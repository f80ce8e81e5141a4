/*
 * Tests the walking session started from the dashboard: its timer, its pause, resume and end, the
 * CO2 offset claimed at the end, and the reminder alarm set while the app is in the background.
 * The UI is driven with Host.tapText on texts found in the window. The background case reaches
 * Robolectric's ActivityController by reflection, so it can pause, stop, start and resume the
 * activity.
 */
package com.quavelio.ui.dashboard

import android.app.AlarmManager
import android.app.NotificationManager
import app.obrenia.calculateCarbonOffset
import app.util.truncateTwoDecimals
import com.quavelio.reminders.AlarmReceiver
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackingTest : AppTest() {
    @Test
    fun aWalkIsTimedPausedAndEndedAndItsCo2OffsetClaimed() {
        val activity = Host.atDashboard("walk@example.com")
        val screen = activity.window.decorView
        Host.tapText(screen, "walking session")
        Host.tapText(screen, "00:00:02", tap = false) // the time walked, counted by the second
        Host.tapText(screen, "Pause")
        Host.tapText(screen, "Resume", tap = false)
        Host.tapText(screen, "End")
        Host.tapText(null, "Claim")
        Host.waitFor("the claim") { activity.mainViewModel.offsetState.value?.data != null }
        val claimed = activity.mainViewModel.offsetState.value!!.data!!.carbonOffsetTotal!!
        // what the seconds walked offset, as the card computes it
        assertTrue((2L..20L).any { calculateCarbonOffset(it, "WALKING") == claimed })
        // The claimed offset must also reach the user's carbon footprint, compared with no
        // tolerance.
        assertEquals(claimed, activity.mainViewModel.userState.value!!.carbonFootPrint!!, 0.0)
    }

    @Test
    fun aWalksOffsetIsShownToTheCent() {
        // 7 s walked offset 0.35, which the claim dialog shows cut to two decimals
        assertEquals(0.35, calculateCarbonOffset(7, "WALKING").truncateTwoDecimals(), 0.0)
    }

    @Test
    fun aWalkGoingToTheBackgroundSetsItsReminderWhoseBroadcastPostsItsNotificationAndReturningCancelsIt() {
        val activity = Host.atDashboard("walkaway@example.com")
        Host.tapText(activity.window.decorView, "walking session")
        Host.tapText(activity.window.decorView, "00:00:01", tap = false)
        // The controller is read from the shadow's private controller field, because the activity
        // came from Host and no controller is held here.
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller")
        controller.pause().stop() // the app goes to the background
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // Only alarms whose PendingIntent carries action_notify_walk_bike count as walk reminders.
        fun reminders() = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.action == "action_notify_walk_bike" }
        val inAnHour = reminders().single().triggerAtTime - System.currentTimeMillis()
        // The trigger time minus now must fall between 3,540,000 and 3,600,000 ms, 59 to 60
        // minutes.
        assertTrue(inAnHour in 59 * 60_000L..60 * 60_000L)

        // The receiver is called directly with the alarm's saved intent, instead of letting the
        // alarm fire.
        AlarmReceiver().onReceive(activity, shadowOf(reminders().single().operation).savedIntent)
        // A notification with id 3000 must have been posted.
        assertTrue(shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(3000) != null)
        controller.start().resume()
        // Back in the foreground, no walk reminder may remain scheduled.
        assertTrue(reminders().isEmpty())
    }
}
