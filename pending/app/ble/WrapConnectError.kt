package app.ble

/**
 * Wraps the throwable in BleEvent.Error before passing it to qp.g_2.o.
 */
val WrapConnectError = { error: Throwable -> qp.g_2.o(BleEvent.Error(error)) }
