package app.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

/**
 * The selected device with its open connection.
 */
data class DeviceConnection(val device: RxBleDevice, val connection: RxBleConnection)
