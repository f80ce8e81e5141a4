package app.ble

/**
 * Identical to the connect, read and write error wrappers.
 */
val WrapScanError = { error: Throwable -> qp.g_2.o(BleEvent.Error(error)) }
