/*
 * Turns each BLE state emission into the pairing sheet's device list, but only while the sheet is
 * neither initialised nor pairing. Results are sorted strongest first. The top result becomes
 * closestDevice and the header entry, and the rest go to the adapter as VoteItems. Each entry is
 * marked selected when its MAC equals the stored device address.
 */
package pairing

import app.ble.BleState
import app.ble.getDevices
import com.quavelio.R
import app.cyveto.BleDeviceAdapter as ScanResultAdapter
import app.device.VoteItem
import app.util.setGone as gone
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import app.logging.Logger
import app.bottle2.BottlePrefs
import app.bottle2.PrefsStore

/**
 * BLE state observer: updates the device list UI when scan results change.
 * Sorts by RSSI, marks the closest device, and populates the device list adapter.
 */
class ScanResultsUpdater(private val fragment: PairingBottomSheet) : (BleState?) -> Unit {

    override fun invoke(value: BleState?) {
        // Expects a non-null state. Results are saved on the fragment even when the UI is left
        // unchanged.
        val results = value!!.getDevices()
        fragment.scanResults = results

        if (results.isNotEmpty() && !fragment.initialised && !fragment.pairingStarted) {
            fragment.apply {
                binding.emptyZone.hide()
                binding.bottlesZone.show()

                // Example: RSSI values -40, -70 and -55 sort to -40, -55, -70. The -40 device
                // becomes the closest, and the other two are listed.
                val modifiedScanResults = results.sortedWith(RssiComparator())
                closestDevice = VoteItem(
                    device = modifiedScanResults.first().bleDevice,
                    isSelected = modifiedScanResults.first().bleDevice.macAddress == PrefsStore.getDeviceAddress()
                )

                binding.closestBottleContainer.contentDescription =
                    getString(R.string.closest_bottle) + " " + BottlePrefs.getBottleLabel(
                        modifiedScanResults.first().bleDevice.name
                    )
                binding.closestBottle.title.text = BottlePrefs.getBottleLabel(
                    modifiedScanResults.first().bleDevice.name
                )

                // This is a view of the sorted list. With a single result it is empty, and the
                // other-bottles section is hidden.
                val otherScanResults = modifiedScanResults.subList(fromIndex = 1, toIndex = modifiedScanResults.size)
                if (otherScanResults.isEmpty()) {
                    binding.otherBottles.gone()
                } else {
                    binding.otherBottles.show()
                }
                val voteItems = ArrayList<VoteItem>()
                for (element in otherScanResults) {
                    Logger.d("Scanned device mac: ${element.bleDevice.macAddress}")
                    voteItems.add(
                        VoteItem(
                            device = element.bleDevice,
                            isSelected = element.bleDevice.macAddress == PrefsStore.getDeviceAddress(),
                            rssi = element.rssi
                        )
                    )
                }

                (binding.itemList.adapter as ScanResultAdapter).submitList(voteItems)
            }
        } else if (!fragment.initialised && !fragment.pairingStarted) {
            // An empty scan while idle shows the empty zone instead of the list.
            fragment.apply {
                binding.emptyZone.show()
                binding.bottlesZone.hide()
            }
        }
    }
}
