/*
 * Builds a high-priority reminder on the "reminder_channel" channel with the caller's title and
 * message, expandable to the full message. Tapping it opens MainActivity with
 * "opened_notification" set and removes the notification.
 */
package notification

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.util.withTranslucentNavigation
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

class ReminderNotifications(context: Context) : NotificationHelper(context) {
    override val channelId: String
        get() = "reminder_channel"
    override val channelName: String
        get() = "Reminder notifications"

    override fun createBuilder(title: String, message: String): NotificationCompat.Builder {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("opened_notification", true)
        }
        val pendingIntentFlags = FLAG_UPDATE_CURRENT.withTranslucentNavigation()
        // The beacon and walk-bike helpers use the same request code 0 and the same MainActivity
        // target. Extras are ignored when PendingIntents are matched, so all three share one
        // PendingIntent, and FLAG_UPDATE_CURRENT rewrites its extras on each build.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            pendingIntentFlags,
        )
        val notBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.notif_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        return notBuilder
    }
}
