package da

import com.polidea.rxandroidble2.RxBleConnection

/**
 * The connection a one-off command (such as blinking) is written to.
 */
data class ConnectionAction(val connection: RxBleConnection)
