package app.ble

import app.device.ConnectionHolder
import timber.log.Timber

/**
 * Logs a message and returns the connected event.
 *
 * @param it The connected device and its connection.
 */
object ConnectedHandler : (ConnectionHolder) -> BleEvent {
    override fun invoke(it: ConnectionHolder): BleEvent {
        val logger = Timber
        logger.tag("BLE")
        // Logging only; the holder goes into the Connected event unchanged.
        logger.d("Connected to SmartBottleDevice!")
        return BleEvent.Connected(it)
    }
}
