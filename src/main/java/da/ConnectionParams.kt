package da

import com.polidea.rxandroidble2.RxBleConnection

/**
 * A bottle connection with the device information read right after connecting.
 */
data class ConnectionParams(
    val connection: RxBleConnection,
    val firmwareVersion: String,
    val hardwareVersion: String,
    val batteryLevel: Int
)
