/*
 * Builds the ongoing beacon-tracking notification that NotificationHelper posts on the
 * "beacon_channel" channel. The notification carries two PendingIntents. Tapping it opens
 * MainActivity with the "opened_notification" extra, and its stop action sends a broadcast to
 * BeaconActionReceiver.
 */
package notification

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.util.withTranslucentNavigation
import com.quavelio.R
import com.quavelio.ble.beacon.BeaconActionReceiver
import com.quavelio.ui.main.MainActivity

class BeaconNotifications(context: Context) : NotificationHelper(context) {
    override val channelId: String
        get() = "beacon_channel"
    override val channelName: String
        get() = "Beacon notifications"

    override fun createBuilder(title: String, message: String): NotificationCompat.Builder {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("opened_notification", true)
        }
        val pendingIntentFlags = FLAG_UPDATE_CURRENT.withTranslucentNavigation()
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            pendingIntentFlags,
        )

        // Request code 1 keeps this broadcast PendingIntent apart from the activity one above,
        // which uses 0.
        val stopIntent = Intent(context, BeaconActionReceiver::class.java)
        val stopPendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            stopIntent,
            pendingIntentFlags,
        )

        // The message argument is unused here: the heading is a fixed string and the caller's
        // title becomes the body text. Auto-cancel is never set, so tapping leaves the
        // notification shown. setSilent lets updates post without sound or vibration.
        val notBuilder = NotificationCompat.Builder(context, channelId)
            // drawable resource id of the tracking icon
            .setSmallIcon(2131231937)
            .setContentTitle(context.getString(R.string.your_water_intake_today))
            .setContentText(title)
            .setContentIntent(pendingIntent)
            .addAction(0, context.getString(R.string.stop_tracking), stopPendingIntent)
            .setSilent(true)
        return notBuilder
    }
}
