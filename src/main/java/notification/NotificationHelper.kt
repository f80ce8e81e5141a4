/*
 * Base for each notification kind: a subclass names its channel and supplies a builder, and
 * showNotification posts the built result under the given id. On Android 8.0 and later, the
 * channel is registered before every build, so nothing is posted to a missing channel.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

abstract class NotificationHelper(val context: Context) {

    /**
     * Resolved on first use, so constructing a helper does not touch the system service.
     */
    val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    abstract val channelId: String

    abstract val channelName: String

    abstract fun createBuilder(
        title: String,
        message: String,
    ): NotificationCompat.Builder

    fun showNotification(id: Int, title: String, message: String) {
        val notification: Notification = buildNotification(id, title, message)
        notificationManager.notify(id, notification)
    }

    fun buildNotification(id: Int, title: String, message: String): Notification {
        // Registering an existing channel id again is allowed; the system keeps the importance it
        // already has.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            notificationManager.createNotificationChannel(channel)
        }
        return createBuilder(title, message).build()
    }
}
