/*
 * Handles the result of a multi-permission request from the pairing screen: any denied permission
 * opens the notification settings dialog, and only a full grant turns water notifications on.
 */
package pairing

import androidx.activity.result.ActivityResultCallback
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore
import com.quavelio.ui.pairing.view.PairingFragment

class BluetoothPermissionResultCallback(val fragment: PairingFragment) :
    ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(permissions: Map<String, Boolean>) {
        if (permissions.values.any { !it }) {
            DialogHelper.showNotificationSettingsDialog(fragment.requireContext())
        } else {
            PrefsStore.setWaterNotificationEnabled(true)
        }
    }
}
