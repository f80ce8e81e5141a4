/*
 * Builds a high-priority notification on the "walk_bike_channel" channel. It shows the caller's
 * title and message and opens MainActivity with the "opened_notification" extra when tapped.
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

class ObreNiaNotifications(context: Context) : NotificationHelper(context) {
    override val channelId: String
        get() = "walk_bike_channel"
    override val channelName: String
        get() = "Walk Bike notifications"

    override fun createBuilder(title: String, message: String): NotificationCompat.Builder {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("opened_notification", true)
        }
        val pendingIntentFlags = FLAG_UPDATE_CURRENT.withTranslucentNavigation()
        // With FLAG_UPDATE_CURRENT, each build overwrites the extras of any live PendingIntent
        // that has this request code and target, including one held by an earlier notification.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            pendingIntentFlags,
        )
        // BigTextStyle shows the whole message when the notification is expanded. PRIORITY_HIGH
        // only takes effect below Android 8.0, because on later versions the channel's importance
        // decides. Auto-cancel removes the notification once it is tapped.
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
