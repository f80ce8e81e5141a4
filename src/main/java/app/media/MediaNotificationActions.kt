/*
 * Customises Media3's default notification provider so that at most one command button reaches the
 * notification's action layout. When the session supplies two or more buttons, only the one at
 * index 1 is passed on to the default implementation. With zero or one button, the list goes
 * through untouched. The provider uses the library's default channel id and channel name.
 */
package app.media

import android.content.Context
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import androidx.core.app.NotificationCompat

/**
 * Shows only the second media button in the notification when there is one.
 */
class MediaNotificationActions(
    context: Context,
    channel: DefaultMediaNotificationProvider.NotificationIdProvider,
) : DefaultMediaNotificationProvider(context, channel, DefaultMediaNotificationProvider.DEFAULT_CHANNEL_ID, DefaultMediaNotificationProvider.DEFAULT_CHANNEL_NAME_RESOURCE_ID) {

    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        order: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory,
    ): IntArray {
        // Index 1 is used, so a lone button at index 0 is never filtered out.
        val controlButtons = mediaButtons.getOrNull(1)
        val filteredButtons = controlButtons
            ?.let { button -> ImmutableList.Builder<CommandButton>().add(button).build() }
            ?: mediaButtons
        return super.addNotificationActions(mediaSession, filteredButtons, order, actionFactory)
    }
}
