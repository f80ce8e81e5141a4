/*
 * Yields the connected device only for a state that is both connecting and authorized, and None
 * for any other state.
 */
package app.ble

import app.common.Optional

object AuthorizedConnectingMapper : (BleState) -> Optional<DeviceConnection> {
    override fun invoke(it: BleState): Optional<DeviceConnection> {
        return if (it.connectionState == BleState.ConnectionState.connecting &&
            it.authState == BleState.AuthState.authorized
        ) {
            it.toConnectedDevice()
        } else {
            Optional.None()
        }
    }
}
