/*
 * Runs as a WorkManager job that turns queued push-message input into a shown notification. It
 * takes the title and message from the input data, falling back to the app name and an empty body.
 */
package com.quavelio.fcm

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.resource.getString as getString2
import com.quavelio.R
import notification.ProgressNotifications
import java.util.Collections

class HealthcareFcmWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val inputData = inputData
        val keyValueMap = inputData.keyValueMap

        var title = keyValueMap["notif_title"] as? String
        if (title == null) {
            title = getString2(R.string.app_name)
        }

        var body = keyValueMap["notif_message"] as? String
        if (body == null) {
            body = ""
        }


        // Only the extra payload keys reach ProgressNotifications, because the title and message
        // are passed separately as arguments.
        val data = Collections.unmodifiableMap(keyValueMap).filterKeys {
            it != "notif_title" && it != "notif_message"
        }
        val notificationBuilder = ProgressNotifications(data, applicationContext)
        notificationBuilder.showNotification(0, title, body)

        return Result.success()
    }
}
