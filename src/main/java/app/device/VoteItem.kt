package app.device

import android.bluetooth.BluetoothDevice
import com.polidea.rxandroidble2.RxBleDevice

/**
 * One bottle found by a BLE scan, as a row of the pairing list. [selected] marks the bottle whose
 * address is the stored one; [isPending] (also [paired]) is set while a link request for it runs,
 * and the row then shows its progress.
 */
class VoteItem(
    val device: RxBleDevice,
    isSelected: Boolean = false,
    val rssi: Int = 0
) {
    var selected: Boolean = isSelected
    var isPending: Boolean = false

    /** The row's loading state: the same flag as [isPending]. */
    var paired: Boolean
        get() = isPending
        set(value) {
            isPending = value
        }

    /** The platform device, for its address and advertised name. */
    val deviceDto: BluetoothDevice get() = device.bluetoothDevice
}
