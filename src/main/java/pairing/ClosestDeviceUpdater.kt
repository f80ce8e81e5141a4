package pairing

import app.cyveto.BleDeviceAdapter as ScanResultAdapter
import com.quavelio.ui.pairing.view.PairingFragment
import app.device.VoteItem

/**
 * Handles a newly selected device.
 * Updates the adapter for that device and refreshes the closest-device UI state.
 */
class ClosestDeviceUpdater(private val fragment : PairingFragment) : (VoteItem?) -> Unit {
    override fun invoke(t: VoteItem?) {
        // Null selections are ignored. The device is stored first, then the adapter and the
        // closest-device state are refreshed using its MAC.
        if (t != null) {
            fragment.apply {
                selectedDevice = t

                (binding2.itemList.adapter as ScanResultAdapter).updateDevice(t)
                updateClosestDeviceState(t.device.macAddress)
            }
        }
    }
}
