package app.ble

import app.common.Optional

/**
 * Pairs the current connection with the timer state while a device is selected and not disconnected.
 *
 * @param it The BLE state.
 * @return Some(ConnectionTimerState) when connected, None otherwise.
 */
object ConnectionStateMapper2 : (BleState) -> Optional<ConnectionTimerState> {
    override fun invoke(it: BleState): Optional<ConnectionTimerState> {
        // The connection comes from measurementDevice while the device comes from selectedDevice;
        // both must be non-null and the state not disconnected.
        val connection = it.measurementDevice?.connection
        val device = it.selectedDevice
        val timerState = it.timerState
        return if (device != null && connection != null &&
            it.connectionState != BleState.ConnectionState.disconnected
        ) {
            Optional.Some(ConnectionTimerState(connection, timerState))
        } else {
            Optional.None()
        }
    }
}
