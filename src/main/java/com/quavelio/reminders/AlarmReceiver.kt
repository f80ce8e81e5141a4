/*
 * Handles the app's reminder broadcasts, branching on the intent action into three independent
 * paths. A water reminder is handled only when water notifications are enabled in PrefsStore: it
 * holds a partial wake lock, replaces the notification that has the same id, and asks
 * ReminderScheduler for the next water reminder. A midnight broadcast is handled only while a
 * beacon consumer is bound: it zeroes the stored consumed-water count, posts an updated
 * consumption notification and reschedules the next midnight broadcast. A walk-bike broadcast only
 * replaces its notification and schedules nothing.
 */
package com.quavelio.reminders

import app.logging.AnalyticsFeature
import app.logging.logLogic
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.preference.PreferenceManager
import app.beacon.BeaconSyncManager
import com.quavelio.HealthApplication
import com.quavelio.R
import app.logging.Logger
import notification.ReminderNotifications
import notification.ObreNiaNotifications
import org.altbeacon.beacon.BeaconManager
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import reminders.ReminderScheduler
import app.bottle2.DateUtils2 as DateUtils
import app.bottle2.PrefsStore
import java.util.Date

/** Receiver that is responsible for handling water reminder events.
 * @suppress
 */
class AlarmReceiver : BroadcastReceiver() {
    // Called when receiving Reminder intent, all delays/repeating/shifting of alarms should be handled by this receiver.
    @SuppressLint("WakelockTimeout")
    override fun onReceive(context: Context, intent: Intent) {
        // Actions other than the three matched below fall through the when and do nothing.
        Logger.v("onReceive: ${intent.action}")
        when (intent.action) {
            // Relays to show notification
            "action_notify_reminder" -> {
                // When the global water setting is off, the broadcast is dropped and no further
                // water reminder is scheduled from here.
                if (PrefsStore.isWaterNotificationEnabled()) {
                    // Globally enabled notifications
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // Wakelock for the maximum of 10 minutes, until it will be released manually
                    val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmReceiver")
                    // The timeout is 10 * 60 * 1000 = 600000 ms, which caps how long the CPU is
                    // kept awake by this lock.
                    wakeLock.acquire(10 * 60 * 1000L)
                    // Retrieve data from Intent
                    val notificationId = intent.extras?.getInt("notification_id", 1000)
                        ?: 1000
                    // Each extra falls back twice: to the getter default when the key is absent,
                    // and through the elvis operator when the intent has no extras at all. The id
                    // above uses 1000 as its default.
                    val notificationTitle = intent.extras?.getString("reminder_notification_title", context.getString(R.string.scheduled_notification_title))
                        ?: context.getString(R.string.scheduled_notification_title)
                    val notificationMessage = intent.extras?.getString("reminder_notification_message", context.getString(R.string.scheduled_notification_text))
                        ?: context.getString(R.string.scheduled_notification_text)
                    val actualTimeInMillis = intent.extras?.getLong("reminder_date", 0L) ?: 0L
                    // A missing or non-positive reminder_date, such as the 0L default, makes
                    // actualDate the current time instead.
                    val actualDate = if (actualTimeInMillis > 0) {
                        Date(actualTimeInMillis)
                    } else {
                        DateUtils.now()
                    }

                    // Cancelling before showing the same notificationId makes each reminder
                    // replace the previous one instead of stacking.
                    val notificationHelper = ReminderNotifications(context)
                    // Remove prev notification first
                    notificationHelper.notificationManager.cancel(notificationId)
                    // Show new notification
                    notificationHelper.showNotification(notificationId, notificationTitle, notificationMessage)

                    // Schedule next
                    ReminderScheduler.scheduleWaterReminder(context, actualDate)
                    // The lock is released only after the next reminder has been scheduled, so the
                    // device stays awake through both the notification and the rescheduling.
                    wakeLock.release()
                }
            }

            // Relays to reset the consumption
            "action_notify_midnight" -> {
                // If ble is registered and at least one consumer is bound
                if (BeaconManager.getInstanceForApplication(context).isAnyConsumerBound) {
                    // Get dependencies
                    val di: DI by closestDI { context }
                    // The BeaconSyncManager is resolved lazily from the closest Kodein container,
                    // so the lookup happens only on first use below.
                    val beaconHelper: BeaconSyncManager by di.instance()
                    val beaconSyncManager = beaconHelper
                    // Log consumption reset
                    logLogic(
                        HealthApplication.appContext,
                        "Resetting Water Consumption",
                        AnalyticsFeature.BLE,
                        AnalyticsFeature.BackgroundSync
                    )
                    // Reset current consumption (consumed = 0)
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext).edit().putInt("CONSUMED_WATER", 0).apply()
                    // Notify the consumption reset
                    val waterTarget = PrefsStore.waterTarget
                    // The fixed id 456 makes each night's reset notification replace the previous
                    // one. Nothing is shown when notificationHelper is null. The title is built
                    // from the current waterTarget and a consumption of 0.
                    beaconSyncManager.notificationHelper?.showNotification(
                        456,
                        beaconSyncManager.consumptionTitle(waterTarget, 0),
                        ""
                    )

                    // Re-Schedule next
                    ReminderScheduler.scheduleMidnightReminder(context)
                } else {
                    // In this branch consumption is not reset, and the skip is only logged.
                    logLogic(
                        HealthApplication.appContext,
                        "Could not reset Water Consumption since isAnyConsumerBound is false.",
                        AnalyticsFeature.BLE,
                        AnalyticsFeature.BackgroundSync
                    )
                }
            }

            // Relays to show Walk-Bike notification
            "action_notify_walk_bike" -> {
                // Retrieve data from Intent
                val notificationId = intent.extras?.getInt("notification_id", 3000)
                    ?: 3000
                // Walk-bike reminders use their own extra keys and a default id of 3000, so they
                // do not collide with water reminders that use the 1000 default.
                val notificationTitle = intent.extras?.getString("walk_bike_notification_title", context.getString(R.string.scheduled_notification_title))
                    ?: context.getString(R.string.scheduled_notification_title)
                val notificationMessage = intent.extras?.getString("walk_bike_notification_message", context.getString(R.string.scheduled_notification_text))
                    ?: context.getString(R.string.scheduled_notification_text)
                // Unlike the water path, this branch has no enable check, no wake lock and no
                // rescheduling.
                val notificationHelper = ObreNiaNotifications(context)
                // Remove prev notification first
                notificationHelper.notificationManager.cancel(notificationId)
                // Show new notification
                notificationHelper.showNotification(notificationId, notificationTitle, notificationMessage)
            }
        }

    }
}
