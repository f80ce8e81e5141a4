/*
 * Builds a snapshot of the connection, transfer state and MAC address only while a device is
 * selected, a connection exists and the state is connected.
 */
package app.ble

import app.device.DeviceSnapshot
import app.common.Optional

val deviceSnapshotMapper: (BleState) -> Optional<DeviceSnapshot> = {
    val connection = it.measurementDevice?.connection
    val macAddress = it.measurementDevice?.macAddress
    val device = it.selectedDevice
    val currentTransferState = it.transferState
    if (device != null && connection != null && it.connectionState == BleState.ConnectionState.connected) {
        Optional.Some(DeviceSnapshot(connection, currentTransferState, macAddress))
    } else {
        Optional.None()
    }
}
