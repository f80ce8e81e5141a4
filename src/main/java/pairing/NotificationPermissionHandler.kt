/*
 * Offers the water notification dialog when a device update reports a connected device and the
 * pairing fragment's resumed flag is set.
 */
package pairing

import app.bottle2.DialogHelper
import app.navigation.onboarding.ActionToNotificationScreen as NavArgs
import app.dto.WearableDeviceInfo
import com.quavelio.ui.pairing.view.PairingFragment

class NotificationPermissionHandler(val fragment: PairingFragment) :
    Function1<WearableDeviceInfo?, Unit> {
    override fun invoke(deviceInfo: WearableDeviceInfo?) {
        if (deviceInfo?.isConnected == true) {
            if (fragment.resumed) {
                DialogHelper.showWaterNotificationDialog(
                    fragment.requireContext(), fragment.notificationResultLauncher
                ) {
                    // Clearing resumed first stops later connected-device updates from reopening
                    // the dialog until PairingStateHandler2 sets it again after a successful link.
                    fragment.resumed = false
                    fragment.navigationManager.navigateWithAnimations(NavArgs().also {
                        it.values["isOnboarding"] = true
                    }, null, false, false)
                }
            }
        }
    }
}
