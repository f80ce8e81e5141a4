/*
 * Ignores its Boolean input and always emits a readTimestamp Reading event.
 */
package app.ble

internal val TimestampRequestMapper: (Boolean) -> BleEvent = {
    BleEvent.Reading(BleState.TransferState.readTimestamp)
}
