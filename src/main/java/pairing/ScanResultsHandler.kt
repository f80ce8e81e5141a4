/*
 * Turns each BLE scan state into the pairing screen's device list. The strongest-signal device
 * becomes closestDevice and the rest go to the adapter. A device is marked selected when its
 * address equals the stored one. Every scan updates fragment.devices, but the views change only
 * while neither pairingStarted nor linkAttempted is set.
 */
package pairing

import app.ble.BleState
import app.ble.getDevices
import app.bottle2.BottlePrefs
import app.bottle2.PrefsStore
import app.device.VoteItem
import app.logging.Logger
import app.util.ViewUtils
import com.quavelio.R
import app.cyveto.BleDeviceAdapter as ScanResultAdapter
import com.quavelio.ui.pairing.view.PairingFragment

class ScanResultsHandler(val fragment: PairingFragment) : (BleState?) -> Unit {

    override fun invoke(state: BleState?) {
        // The state must not be null; a null one throws here.
        val devices = state!!.getDevices()
        fragment.devices = devices
        Logger.e("scan results size:: ${devices.size}")
        if (devices.isNotEmpty() && !fragment.pairingStarted && !fragment.linkAttempted) {
            ViewUtils.hide(fragment.binding.emptyZone)
            ViewUtils.show(fragment.binding.bottlesZone)
            // Sorting is by descending RSSI. For example, with rssi -50, -70 and -60, the -50
            // device is closest and the other two follow as -60 then -70.
            val sorted = devices.sortedByDescending { it.rssi }

            val closestDevice = sorted.first().bleDevice
            // Selected means the address matches the one saved when a link reached the Success
            // branch.
            val isSelected = closestDevice.macAddress == PrefsStore.getDeviceAddress()
            fragment.closestDevice = VoteItem(closestDevice, isSelected)

            fragment.binding.apply {
                titleText.contentDescription = fragment.getString(
                    R.string.closest_bottle
                ) + " " + BottlePrefs.getBottleLabel(fragment.closestDevice.device.name)
                emptyState.labelText.text =
                    BottlePrefs.getBottleLabel(closestDevice.name)

                // This is the sorted list after the closest device; with a single device it is
                // empty and the otherBottles section is set to gone.
                val otherDevices = sorted.subList(1, sorted.size)

                if (otherDevices.isEmpty()) {
                    ViewUtils.gone(otherBottles)
                } else {
                    ViewUtils.show(otherBottles)
                }

                val items = otherDevices.map {
                    Logger.d("Scanned device mac: ${it.bleDevice.macAddress}")
                    val isSelected = it.bleDevice.macAddress == PrefsStore.getDeviceAddress()
                    return@map VoteItem(
                        it.bleDevice, isSelected, it.rssi
                    )
                }

                (itemList.adapter as ScanResultAdapter).submitList(items)
            }
        } else if (!fragment.pairingStarted && !fragment.linkAttempted) {
            ViewUtils.show(fragment.binding.emptyZone)
            ViewUtils.hide(fragment.binding.bottlesZone)
        }
    }
}
