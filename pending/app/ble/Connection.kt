package app.ble

/**
 * Pairs a device with its connection; data-class equality compares both fields.
 */
data class Connection(
    val rxBleDevice: mo.t0_2,
    val rxBleConnection: mo.r0_2
)
