package app.ble

/**
 * Once the timestamp transfer is initialised, the first batch of timestamps is requested; the
 * Boolean write result has no effect.
 */
internal val InitTimestampMapper: (Boolean) -> BleEvent = {
    BleEvent.Reading(BleState.TransferState.requestTimestamp)
}
