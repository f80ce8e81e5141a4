/*
 * Wraps the Boolean input in a ReadingFinished event as isTSCleared.
 */
package app.ble

internal val BooleanEventMapper: (Boolean) -> BleEvent =
    { BleEvent.ReadingFinished(isTSCleared = it) }
