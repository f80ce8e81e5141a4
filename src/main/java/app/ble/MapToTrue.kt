/*
 * Ignores its Boolean, so even false yields BleEvent.ReadyForOta(true).
 */
package app.ble

val MapToTrue = { _: Boolean -> BleEvent.ReadyForOta(true) }
