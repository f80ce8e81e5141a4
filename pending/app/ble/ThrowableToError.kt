package app.ble

/**
 * Each throwable is wrapped in BleEvent.Error and passed to qp.g_2.o.
 */
val throwableToError: (Throwable) -> qp.g_2<*> = {
    qp.g_2.o(BleEvent.Error(it))
}
