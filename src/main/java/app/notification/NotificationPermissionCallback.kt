/*
 * Receives the result map of a multi-permission request. When no entry is denied, or the map is
 * empty, it logs the opt-in and fetches the FCM token without forcing a sync. When any entry is
 * denied, it logs the opt-out and shows a dialog about notification settings.
 */
package app.notification

import androidx.lifecycle.lifecycleScope
import app.bottle2.DialogHelper
import app.logging.AnalyticsFeature
import app.logging.logLogic
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment
import androidx.activity.result.ActivityResultCallback

internal class NotificationPermissionCallback(private val fragment: NotificationScreenFragment) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(permissions: Map<String, Boolean>) {
        // none { !isGranted } is true only when every entry is granted; an empty map takes the
        // same branch.
        if (permissions.isEmpty() || permissions.none { (_, isGranted) -> !isGranted }) {
            logLogic(fragment.lifecycleScope, "User decided to turn notifications on", AnalyticsFeature.Notification)
            fragment.viewModel.fetchFcmToken(forceSync = false)
        } else {
            logLogic(fragment.lifecycleScope, "User decided to turn notifications off", AnalyticsFeature.Notification)
            DialogHelper.showNotificationSettingsDialog(fragment.requireContext())
        }
    }
}
