package app.ble

/**
 * Blink errors become a BleEvent.Error value rather than a thrown exception.
 */
internal val BlinkErrorToFailure =
    { throwable: Throwable -> qp.g_2.o(BleEvent.Error(throwable)) }
