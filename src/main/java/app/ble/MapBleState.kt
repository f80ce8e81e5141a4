/*
 * Converts a BleState into its connected-device form via toConnectedDevice.
 */
package app.ble

val MapBleState = { ready: BleState -> ready.toConnectedDevice() }
