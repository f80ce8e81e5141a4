package app.ble

import app.common.Optional
import com.polidea.rxandroidble2.scan.ScanResult

fun BleState.toConnectedDevice(): Optional<DeviceConnection> {
    val measurement = measurementDevice
    val connection = measurement?.connection
    val device = selectedDevice
    return if (device != null && connection != null) {
        Optional.Some(DeviceConnection(device, connection))
    } else {
        Optional.None()
    }
}

/**
 * True when the device name contains "swb", ignoring case.
 */
fun ScanResult.isSwitchDevice(): Boolean {
    return bleDevice.name?.contains("swb", ignoreCase = true) == true
}

/**
 * Copies the found devices into a new list.
 */
fun BleState.getDevices(): ArrayList<ScanResult> {
    val allMatchedDevices = ArrayList<ScanResult>()
    allMatchedDevices.addAll(scanResults.values.toList())
    return allMatchedDevices
}
