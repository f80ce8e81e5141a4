package app.ble

import com.polidea.rxandroidble2.RxBleConnection

/**
 * Device connection with timer state
 */
data class ConnectionTimerState(
    val rxBleConnection: RxBleConnection,
    val timerState: BleState.TimerState
)
