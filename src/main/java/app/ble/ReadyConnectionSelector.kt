package app.ble

import app.common.Optional
import com.polidea.rxandroidble2.RxBleDevice

/**
 * Selects the selected device when connecting is enabled and the client is ready.
 *
 * @param it the BLE State
 * @return The device, or none if the client is not ready
 */
object ReadyConnectionSelector : (BleState) -> Optional<RxBleDevice> {
    override fun invoke(it: BleState): Optional<RxBleDevice> {
        if (it.enableConnect) {
            val device = it.selectedDevice
            // Needs both a selected device and a ready client; enableConnect alone emits none.
            if (device != null && it.clientState == BleState.ClientState.ready) {
                return Optional.Some(device)
            }
        }
        return Optional.None()
    }
}
