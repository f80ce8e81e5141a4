/*
 * Builds a notification on the "fcm_channel" channel whose tap opens MainActivity carrying every
 * entry of data as a string extra. The request code is taken from data's hash, so notifications
 * with different data normally hold separate one-shot PendingIntents.
 */
package notification

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_ONE_SHOT
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.util.withTranslucentNavigation
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

class ProgressNotifications(
    val data: Map<String, Any>,
    context: Context,
) : NotificationHelper(context) {
    override val channelId: String
        get() = "fcm_channel"
    override val channelName: String
        get() = "Progress updates notifications"

    override fun createBuilder(title: String, message: String): NotificationCompat.Builder {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("opened_notification", true)
        }

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        val pendingIntentFlags = FLAG_ONE_SHOT.withTranslucentNavigation()
        // Entries are added after the fixed extra, so a data key "opened_notification" would
        // replace the boolean with a String. Values are stored through toString, so 5 arrives as
        // "5".
        data.forEach {
            intent.putExtra(it.key, it.value.toString())
        }
        // The request code follows the extras, so a message with other extras gets its own
        // PendingIntent rather than the one still held for an earlier message.
        val pendingIntent = PendingIntent.getActivity(
            context,
            data.hashCode(),
            intent,
            pendingIntentFlags,
        )

        val notBuilder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.notif_icon)
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setAutoCancel(true)
            setContentIntent(pendingIntent)
        }
        return notBuilder
    }
}
