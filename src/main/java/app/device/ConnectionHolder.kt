package app.device

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import da.ConnectionParams

/**
 * A connected bottle: the device together with its connection and device information.
 */
data class ConnectionHolder(val device: RxBleDevice, val params: ConnectionParams) {
    val connection: RxBleConnection get() = params.connection

    val macAddress: String get() = device.macAddress

    val firmwareVersion: String get() = params.firmwareVersion

    val hardwareVersion: String get() = params.hardwareVersion

    val batteryLevel: Int get() = params.batteryLevel
}
