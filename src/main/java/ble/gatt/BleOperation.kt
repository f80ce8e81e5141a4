package ble.gatt

/**
 * One GATT request waiting in a [GattOperationQueue].
 */
sealed class BleOperation
