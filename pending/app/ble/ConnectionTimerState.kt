package app.ble

/**
 * Device connection with timer state
 */
data class ConnectionTimerState(
    val rxBleConnection: mo.r0_2,
    val timerState: BleState.TimerState
)
