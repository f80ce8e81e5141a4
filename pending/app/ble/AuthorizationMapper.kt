package app.ble

import app.device.AuthRequest

/**
 * Any state except disconnected qualifies, and once authState is authorized no request is built.
 */
val authorizationMapper: (BleState) -> lt.m_2<AuthRequest> = {
    val connection = it.measurementDevice?.connection
    val selectedDevice = it.selectedDevice
    val activeAuthState = it.authState
    if (selectedDevice != null && connection != null && it.connectionState != BleState.ConnectionState.disconnected && activeAuthState != BleState.AuthState.authorized) {
        lt.m_2.b_2(AuthRequest(connection, activeAuthState, it.currentPassword, it.isDefaultPassword))
    } else {
        lt.m_2.a_2()
    }
}
