package app.ble

/**
 * Wraps a write failure as BleEvent.Error, the same as the other wrappers.
 */
val WrapWriteError = { error: Throwable -> qp.g_2.o(BleEvent.Error(error)) }
