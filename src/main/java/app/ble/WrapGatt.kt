/*
 * Wraps a received BluetoothGatt in a single BleEvent.GattReceived event.
 */
package app.ble

import android.bluetooth.BluetoothGatt

val WrapGatt = { it: BluetoothGatt -> BleEvent.GattReceived(it) }
