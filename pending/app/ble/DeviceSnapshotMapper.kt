package app.ble

import app.device.DeviceSnapshot

/**
 * A snapshot needs a selected device, a connection and exactly the connected state; macAddress may
 * still be null.
 */
val deviceSnapshotMapper: (BleState) -> lt.m_2<DeviceSnapshot> = {
    val connection = it.measurementDevice?.connection
    val macAddress = it.measurementDevice?.macAddress
    val device = it.selectedDevice
    val currentTransferState = it.transferState
    if (device != null && connection != null && it.connectionState == BleState.ConnectionState.connected) {
        lt.m_2.b_2(DeviceSnapshot(connection, currentTransferState, macAddress))
    } else {
        lt.m_2.a_2()
    }
}
