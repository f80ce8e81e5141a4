/*
 * Receives Firebase push messages and shows them as notifications, but only when the notification
 * setting is enabled. On Android O and later it packs the title, body and payload into input data
 * and queues HealthcareFcmWorker, which shows the notification. On older versions it calls
 * ProgressNotifications directly. New tokens are sent on the sync event bus.
 */
package com.quavelio.fcm

import androidx.work.WorkManager
import android.os.Build
import androidx.work.Data
import app.logging.Logger
import app.settings.NotificationSettings
import app.sync.SyncEvent
import app.sync.SyncEventBus
import com.quavelio.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notification.ProgressNotifications
import androidx.work.OneTimeWorkRequest

class HealthcareMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.i("Firebase message received")
        val notifyEnabled = NotificationSettings.notificationEnabled()

        if (!notifyEnabled) return

        // A missing notification block or title falls back to the app name, and a missing body
        // falls back to an empty string.
        val title = message.notification?.title ?: getString(R.string.app_name)

        val body = message.notification?.body ?: ""

        val data = message.data

        showNotification(title, body, data)
    }

    private fun showNotification(title: String, body: String, data: Map<String, String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.i("Scheduling push notification: $body")

            val requestBuilder = OneTimeWorkRequest.Builder(HealthcareFcmWorker::class.java)
            // The key names here must match the ones HealthcareFcmWorker reads and filters out of
            // its input.
            requestBuilder.setInputData(Data.Builder()
                .putString("notif_message", body)
                .putString("notif_title", title)
                .putAll(data)
                .build())
            val dataRequest = requestBuilder.build() as OneTimeWorkRequest

            WorkManager.getInstance(applicationContext).enqueue(listOf(dataRequest))
        } else {
            val notificationBuilder = ProgressNotifications(data, this)
            // This path uses the same notification id 0 as the worker, so both paths target one
            // notification slot.
            notificationBuilder.showNotification(0, title, body)
        }
    }

    override fun onNewToken(token: String) {
        // Registering the token is left to whatever handles RegisterToFcmEvent on the bus.
        SyncEventBus.send(SyncEvent.RegisterToFcmEvent(token))
    }
}
