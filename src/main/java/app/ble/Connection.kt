/*
 * Pairs an RxBleDevice with its RxBleConnection in one value.
 */
package app.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

data class Connection(
    val rxBleDevice: RxBleDevice,
    val rxBleConnection: RxBleConnection
)
