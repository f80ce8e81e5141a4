package app.ble

/**
 * Same mapping as throwableToError, kept as its own value.
 */
val throwableToErrorSecond: (Throwable) -> qp.g_2<*> = {
    qp.g_2.o(BleEvent.Error(it))
}
