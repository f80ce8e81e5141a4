package app.ble

import app.common.Optional
import com.polidea.rxandroidble2.scan.ScanResult as e_2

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
fun e_2.isSwitchDevice(): Boolean {
    return bleDevice.name?.contains("swb", ignoreCase = true) == true
}

/**
 * Copies the found devices into a new list.
 */
fun BleState.getDevices(): ArrayList<e_2> {
    val allMatchedDevices = ArrayList<e_2>()
    allMatchedDevices.addAll(scanResults.values.toList())
    return allMatchedDevices
}
