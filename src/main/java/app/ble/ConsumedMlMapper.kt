/*
 * Wraps a consumed milliliter count in a ReadingFinished event, leaving isTSCleared false.
 */
package app.ble

val consumedMlMapper: (Int) -> BleEvent = { consumedMl ->
    BleEvent.ReadingFinished(consumedMl = consumedMl)
}
