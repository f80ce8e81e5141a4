package app.ble

import app.connection.ConnectionAction

/**
 * Emits an action only when ready to blink, a device is selected and a connection exists;
 * otherwise emits an empty result.
 */
internal val ConnectionStateMapper = { bleState: BleState ->
    val rxBleConnection = bleState.measurementDevice?.rxBleConnection
    val mC = bleState.selectedDevice
    if (
        bleState.isReadyToBlink
        && mC != null
        && rxBleConnection != null
    ) {
        lt.m_2.b_2(ConnectionAction(rxBleConnection))
    } else {
        lt.m_2.a_2<ConnectionAction>()
    }
}
