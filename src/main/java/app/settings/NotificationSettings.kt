package app.settings

import app.bottle2.PrefsStore

/**
 * The user's notification switch of the settings screen.
 */
object NotificationSettings {
    /** Whether push and reminder notifications may be shown (off until the user turns them on). */
    @JvmStatic
    fun notificationEnabled(): Boolean = PrefsStore.isNotificationEnabled()
}
