package app.ble

import da.ConnectionHolder

/**
 * Logs a message and returns the connected event.
 *
 * @param it The connected device and its connection.
 */
object ConnectedHandler : (ConnectionHolder) -> BleEvent {
    override fun invoke(it: ConnectionHolder): BleEvent {
        val logger = nt.a_2.a
        logger.h("BLE")
        // Logging only; the holder goes into the Connected event unchanged.
        logger.a("Connected to SmartBottleDevice!")
        return BleEvent.Connected(it)
    }
}
