/*
 * On any emitted item, checks hasNotificationPermission with the fragment's context and permission
 * launcher. When that reports true, the FCM token is fetched directly without forcing a sync.
 * Otherwise nothing more happens in this method.
 */
package app.notification

import app.util.hasNotificationPermission
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment
import io.reactivex.rxjava3.functions.Consumer

internal class NotificationPermissionRequester<T : Any>(private val fragment: NotificationScreenFragment) :
    Consumer<T> {
    override fun accept(it: T) {
        fragment.requireContext().run {
            val isEnabled = hasNotificationPermission(
                this,
                fragment.permissionLauncher
            )

            if (isEnabled) {
                fragment.viewModel.fetchFcmToken(forceSync = false)
            }
        }
    }
}
