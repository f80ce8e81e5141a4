package app.media

import android.content.Context
import androidx.media3.session.CommandButton as b_2
import androidx.media3.session.MediaNotification as f2_2
import androidx.media3.session.DefaultMediaNotificationProvider as n_2
import androidx.media3.session.MediaSession as p2_2
import com.google.common.collect.ImmutableList as f_2
import androidx.core.app.NotificationCompat

/**
 * Shows only the second media button in the notification when there is one.
 */
class MediaNotificationActions(
    context: Context,
    channel: n_2.NotificationIdProvider,
) : n_2(context, channel, n_2.DEFAULT_CHANNEL_ID, n_2.DEFAULT_CHANNEL_NAME_RESOURCE_ID) {

    override fun addNotificationActions(
        mediaSession: p2_2,
        mediaButtons: f_2<b_2>,
        order: NotificationCompat.Builder,
        actionFactory: f2_2.ActionFactory,
    ): IntArray {
        val controlButtons = mediaButtons.getOrNull(1)
        val filteredButtons = controlButtons
            ?.let { button -> f_2.Builder<b_2>().add(button).build() }
            ?: mediaButtons
        return super.addNotificationActions(mediaSession, filteredButtons, order, actionFactory)
    }
}
