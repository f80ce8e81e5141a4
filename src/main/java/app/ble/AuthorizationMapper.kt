/*
 * Maps BLE state to an optional authorization request that carries the connection, the current
 * auth state and the password details.
 */
package app.ble

import app.device.AuthRequest
import app.common.Optional

val authorizationMapper: (BleState) -> Optional<AuthRequest> = {
    val connection = it.measurementDevice?.connection
    val selectedDevice = it.selectedDevice
    val activeAuthState = it.authState
    if (selectedDevice != null && connection != null && it.connectionState != BleState.ConnectionState.disconnected && activeAuthState != BleState.AuthState.authorized) {
        Optional.Some(AuthRequest(connection, activeAuthState, it.currentPassword, it.isDefaultPassword))
    } else {
        Optional.None()
    }
}
