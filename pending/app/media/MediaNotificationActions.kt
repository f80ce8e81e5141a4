package app.media

import android.content.Context
import androidx.media3.session.b_2
import androidx.media3.session.f2_2
import androidx.media3.session.n_2
import androidx.media3.session.p2_2
import com.google.common.collect.f_2
import j3.o_2

/**
 * Shows only the second media button in the notification when there is one.
 */
class MediaNotificationActions(
    context: Context,
    channel: n_2.c_2,
) : n_2(context, channel) {

    override fun c(
        mediaSession: p2_2,
        mediaButtons: f_2<b_2>,
        order: o_2,
        actionFactory: f2_2.a_2,
    ): IntArray {
        val controlButtons = mediaButtons.getOrNull(1)
        val filteredButtons = controlButtons
            ?.let { button -> f_2.a_2<b_2>().c(button).i() }
            ?: mediaButtons
        return super.c(mediaSession, filteredButtons, order, actionFactory)
    }
}
