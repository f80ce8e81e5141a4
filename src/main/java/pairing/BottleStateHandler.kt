/*
 * Reacts to the observed wearable info on the pairing sheet. Valid info fills the header with the
 * device label and its hardware and firmware versions. With no valid info and no stored address,
 * it clears the selection, shows the empty zone and deals with location permission at most once
 * per sheet. After either branch, it offers a dialog whose button runs ScanRetryAction, but only
 * when pairing has completed, an address is stored and notifications are off.
 */
package pairing

import com.quavelio.R
import app.cyveto.BleDeviceAdapter as ScanResultAdapter
import app.util.ViewUtils
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import app.dto.WearableDeviceInfo
import app.bottle2.BottlePrefs
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore

/**
 * Handles bottle info changes: shows the bottle's details when it is valid,
 * otherwise resets the list and requests location permissions once.
 */
class BottleStateHandler(private val fragment: PairingBottomSheet) : (WearableDeviceInfo?) -> Unit {

    override fun invoke(value: WearableDeviceInfo?) {
        // Setting initialised here stops ScanResultsUpdater from replacing the list on later
        // scans.
        if (value != null && value.isValid()) {
            fragment.apply {
                initialised = true
                pairingStarted = false
                showLoading(false)
                binding.emptyZone.hide()
                binding.bottlesZone.hide()
                binding.headerBinding.root.show()
                binding.headerBinding.title.text = BottlePrefs.getBottleLabel(value.name)
                binding.headerBinding.deviceSubtitle.text = getString(
                    R.string.bottle_hardware_version, (value.hardwareVersion ?: "").let {
                        // Hardware versions "0.5" and "0.6" are shown as "1.0". A null version
                        // becomes an empty string and is passed through unchanged.
                        if (it == "0.5" || it == "0.6") "1.0" else it
                    }
                )
                // A missing firmware version is shown as "???".
                binding.headerBinding.battery.text = getString(
                    R.string.bottle_firmware_version, value.firmwareVersion?.toString() ?: "???"
                )
                setBackEnabled(true)
            }
        } else if (!PrefsStore.hasDeviceAddress()) {
            // The cast requires the list adapter to be a ScanResultAdapter; any other adapter
            // throws ClassCastException.
            fragment.binding.itemList.adapter.let {
                (it as ScanResultAdapter).clearSelection()
            }
            fragment.initialised = false
            fragment.binding.headerBinding.root.hide()
            fragment.binding.emptyZone.show()
            fragment.binding.bottlesZone.hide()

            // permissionsRequested is set whether or not permission was already held, so this
            // check or request runs only on the first empty state.
            if (!fragment.permissionsRequested) {
                // Scanning starts here only when hasLocationPermissions reports true for this
                // context and launcher.
                if (ViewUtils.hasLocationPermissions(fragment.requireContext(), fragment.requestMultiplePermissions)) {
                    fragment.startScan()
                }
                fragment.permissionsRequested = true
            }
        }

        // This check sits outside both branches, so it also runs when invalid info arrives while
        // an address is stored.
        if (PrefsStore.hasDeviceAddress() && !PrefsStore.isNotificationEnabled() && fragment.pairingCompleted) {
            DialogHelper.showButtonDialog(
                fragment.requireContext(),
                fragment.notificationResultLauncher,
                ScanRetryAction(fragment)
            )
        }
    }
}
