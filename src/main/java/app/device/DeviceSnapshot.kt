package app.device

import app.ble.BleState
import com.polidea.rxandroidble2.RxBleConnection

/**
 * The connection of a connected bottle with the current step of its data transfer.
 */
data class DeviceSnapshot(
    val connection: RxBleConnection,
    val state: BleState.TransferState,
    val macAddress: String?
)
