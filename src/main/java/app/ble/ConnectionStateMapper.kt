/*
 * Emits Some(ConnectionAction) for the measurement device's connection only when blinking is
 * ready, a device is selected and that connection exists; otherwise it emits None.
 */
package app.ble

import da.ConnectionAction
import app.common.Optional

internal val ConnectionStateMapper = { bleState: BleState ->
    val rxBleConnection = bleState.measurementDevice?.connection
    val mC = bleState.selectedDevice
    if (
        bleState.isReadyToBlink
        && mC != null
        && rxBleConnection != null
    ) {
        Optional.Some(ConnectionAction(rxBleConnection))
    } else {
        Optional.None<ConnectionAction>()
    }
}
