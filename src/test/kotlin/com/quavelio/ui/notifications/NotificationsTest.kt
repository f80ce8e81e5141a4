/*
 * Tests local reminders and push messages from the dashboard: receivers and the messaging service
 * are called directly, alarms and notifications are read through Robolectric shadows, and taps are
 * replayed by handing a notification's saved intent to the running activity's onNewIntent. Alarms
 * are picked out by their PendingIntent action, so counts ignore unrelated alarms. Sign-out closes
 * two tests and is checked to cancel the reminder alarm and to remove the push registration.
 */
package com.quavelio.ui.notifications

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import app.bottle2.PrefsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.fcm.HealthcareMessagingService
import com.quavelio.reminders.AlarmReceiver
import com.quavelio.reminders.BootReceiver
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.support.SupportScreen
import java.util.Calendar
import zendesk.support.request.RequestActivity

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTest() {
    @Test
    fun waterReminderIsScheduledAtBootPostsItsNotificationTheMidnightResetInTheBackgroundAndSignOutCancelsTheReminder() {
        val activity = Host.atDashboard("remind@example.com")
        PrefsStore.deviceAddress = "AA:BB:CC:DD:EE:FF" // a paired bottle
        PrefsStore.setWaterNotificationEnabled(true)
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // Matches alarms by the action of their saved PendingIntent, so the counts below see only
        // water reminders.
        fun reminders() = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.action == "action_notify_reminder" }
        // Delivers the boot broadcast straight to the receiver; with a paired device and water
        // notifications on, exactly one reminder must be scheduled.
        BootReceiver().onReceive(activity, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(1, reminders().size)

        // Fires the reminder by giving AlarmReceiver the very intent the scheduled alarm carries.
        AlarmReceiver().onReceive(activity, shadowOf(reminders().single().operation).savedIntent)
        val title = activity.getString(R.string.scheduled_notification_title)
        // Counted by title so notifications with other titles do not change the result.
        assertEquals(1, shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
            .count { it.extras.getString(Notification.EXTRA_TITLE) == title })
        assertEquals(1, reminders().size) // the next one

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        (activity.application as HealthApplication).onStop(ProcessLifecycleOwner.get()) // the app goes to the background
        // single fails when there is no midnight alarm or more than one.
        val midnight = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "action_notify_midnight" }
        // The trigger time must fall in hour 0 of the default time zone: 00:00 passes, 23:59 the
        // evening before fails.
        assertEquals(0, Calendar.getInstance().apply { timeInMillis = midnight.triggerAtTime }.get(Calendar.HOUR_OF_DAY))

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profileFragment
        Host.screen(activity, R.id.profileFragment).findViewById<View>(R.id.btnSignOut).performClick()
        Host.sheet(Host.shown(activity), "sign_out").requireDialog().findViewById<View>(R.id.btYes).performClick()
        Host.screen(activity, R.id.signinFragment)
        // Sign-out must cancel the reminder, leaving no alarm with its action.
        assertTrue(reminders().isEmpty())
    }

    @Test
    fun pushTokenIsRegisteredAndAMessageOpensTheTabItNames() {
        val activity = Host.atDashboard("push@example.com")
        PrefsStore.setNotificationEnabled(true)
        val service = Robolectric.setupService(HealthcareMessagingService::class.java)
        service.onNewToken("device-token-1")
        // Checked through Host.waitFor rather than read once, so the registration may reach the
        // backend after onNewToken returns.
        Host.waitFor("the token registered") { Host.backend.pushRegistration("push@example.com")?.contains("device-token-1") == true }

        // notif_message becomes the notification text and the profileId key names the tab the tap
        // opens.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("notif_message", "See your profile").addData("profileId", "1").build())
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        Host.waitFor("the push notification") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("See your profile", shown.extras.getString(Notification.EXTRA_TEXT))
        tap(activity, shadowOf(shown.contentIntent).savedIntent)
        Host.screen(activity, R.id.profileFragment).findViewById<View>(R.id.btnSignOut).performClick()
        Host.sheet(Host.shown(activity), "sign_out").requireDialog().findViewById<View>(R.id.btYes).performClick()
        // Signing out must remove the device's push registration at the backend.
        Host.waitFor("the token removed") { Host.backend.pushRegistration("push@example.com") == null }
    }

    @Test
    fun twoMessagesEachTapOpensItsOwnMessagesTab() {
        val activity = Host.atDashboard("two@example.com")
        PrefsStore.setNotificationEnabled(true)
        val service = Robolectric.setupService(HealthcareMessagingService::class.java)
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Sends one push with a single routing key and waits until exactly one notification shows
        // its text; singleOrNull lets the second message pass only if it replaced the first.
        fun message(text: String, key: String): Notification {
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("notif_message", text).addData(key, "1").build())
            Host.waitFor("the notification \"$text\"") { notifications.allNotifications.singleOrNull()?.extras?.getString(Notification.EXTRA_TEXT) == text }
            return notifications.allNotifications.single()
        }
        val leaderboard = message("Your group moved up", "leaderboardId")
        val rewards = message("Check your new reward", "marketplaceType") // shown in its place
        tap(activity, shadowOf(rewards.contentIntent).savedIntent)
        Host.shown(activity, R.id.rewardsFragment)
        // The older leaderboard notification still carries its own intent, so its tap opens the
        // how-it-works tab rather than rewards.
        tap(activity, shadowOf(leaderboard.contentIntent).savedIntent)
        Host.shown(activity, R.id.howItWorksFragment)
    }

    /** The running app gets the intent of a tapped notification. */
    private fun tap(activity: Activity, intent: Intent) =
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(activity, intent)

    @Test
    fun theExtrasOfATappedNotificationOpenTheirTabOrTheZendeskRequest() {
        val activity = Host.atDashboard("extras@example.com")
        // Builds an explicit MainActivity intent with one extra, valued 1 unless another value is
        // given.
        fun tap(key: String, value: String = "1") = tap(activity, Intent(activity, MainActivity::class.java).putExtra(key, value))
        // the marketplace's tab; a campaign's name is only logged; the dashboard's places from another tab; a tab (the
        // leaderboard's first visit explains it)
        for ((key, tab) in listOf("marketplaceType" to R.id.rewardsFragment, "campaign_name" to R.id.rewardsFragment,
                "quizId" to R.id.dashboardFragment, "profileId" to R.id.profileFragment, "scratchId" to R.id.dashboardFragment,
                "marketplaceType" to R.id.rewardsFragment, "dashboardType" to R.id.dashboardFragment,
                "leaderboardId" to R.id.howItWorksFragment)) {
            tap(key)
            Host.shown(activity, tab)
        }
        // A ticket id opens the Zendesk request screen instead of a tab, with a line naming the
        // ticket among its extras.
        tap("ticketId", "7")
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(RequestActivity::class.java.name, request.component!!.className)
        assertTrue("Request: 7" in request.getStringArrayListExtra(SupportScreen.EXTRA_LINES)!!)
    }
}
