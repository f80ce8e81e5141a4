/*
 * Handles a broadcast by stopping the beacon service every time. Only on the first such broadcast,
 * it also logs the event, shows a sync-stopped notification and records in preferences that it was
 * shown.
 */
package com.quavelio.ble.beacon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.beacon.BeaconSyncManager as BeaconHelper
import app.logging.AnalyticsFeature
import app.logging.logLogic
import notification.NotificationHelper
import notification.ReminderNotifications
import app.bottle2.BottlePrefs

import com.quavelio.HealthApplication
import com.quavelio.R

import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class BeaconActionReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        // The DI container is looked up from the receiving context on each broadcast.
        val di: DI by closestDI { context }
        val beaconHelper: BeaconHelper by di.instance()

        timber.log.Timber.d("Received beacon action")

        // The stop runs before the flag check, so it happens on every broadcast, and the intent's
        // contents are never read.
        beaconHelper.stopService()

        // The sync-stopped notification is shown only once
        if (!BottlePrefs.prefs.getBoolean("SYNC_NOTIFICATION_SHOWN", false)) {
            logLogic(
                HealthApplication.context,
                "Triggered background sync stopped notification",
                AnalyticsFeature.Notification,
            )

            val notificationHelper: NotificationHelper = ReminderNotifications(context)
            val title = context.getString(R.string.sync_notification_title)
            val body = context.getString(R.string.sync_notification_text)
            // With the fixed id 1002, a later call with the same id would replace this
            // notification rather than add another.
            notificationHelper.showNotification(1002, title, body)
            BottlePrefs.prefs
                .edit()
                .putBoolean("SYNC_NOTIFICATION_SHOWN", true)
                .apply()
        }
    }
}
