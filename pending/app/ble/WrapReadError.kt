package app.ble

/**
 * Same wrapping as the scan, write and connect error lambdas.
 */
val WrapReadError = { error: Throwable -> qp.g_2.o(BleEvent.Error(error)) }
