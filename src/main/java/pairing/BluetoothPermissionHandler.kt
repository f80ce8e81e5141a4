package pairing

import androidx.activity.result.ActivityResultCallback
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore

/**
 * Callback handler for a permission request result.
 * Stores the grant and continues the flow; shows a dialog if any permission is denied.
 */
class BluetoothPermissionHandler(private val fragment: PairingBottomSheet) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(permissions: Map<String, Boolean>) {
        // all() is true for an empty map, so an empty result takes the grant path.
        if (permissions.values.all { it }) {
            PrefsStore.setNeverShowTruSleep(true)
            // A scan retry starts only when scanRetries is not already set.
            if (!fragment.scanRetries) {
                fragment.startScanRetry()
            }
        } else {
            DialogHelper.showPermissionDeniedDialog(fragment.requireContext())
        }
    }
}
