/*
 * Handles sync events for MainActivity. It acts only on RegisterToFcmEvent, and only while
 * PrefsStore reports notifications as enabled.
 */
package app.main

import app.bottle2.PrefsStore
import app.sync.SyncEvent
import com.quavelio.ui.main.MainActivity

class SessionEventHandler(private val activity: MainActivity) : (SyncEvent) -> Unit {
    override fun invoke(event: SyncEvent) {
        when (event) {
            is SyncEvent.RegisterToFcmEvent -> if (PrefsStore.isNotificationEnabled()) {
                // With a blank token the view model is asked to fetch one; otherwise the given
                // token is registered directly.
                if (event.token.isBlank()) {
                    if (PrefsStore.isNotificationEnabled()) {
                        activity.viewModel.fetchFcmToken(true)
                    }
                } else activity.viewModel.registerPushToken(event.token, true)
            }
            else -> {}
        }
    }
}
