package app.ble

/**
 * Once the reset command is written, FFF3 is read back to check the reset; the Boolean write
 * result has no effect.
 */
internal val ResetTimestampWriteMapper: (Boolean) -> BleEvent = {
    BleEvent.Reading(BleState.TransferState.readResetTimestamp)
}
