package app.ble

/**
 * Connection errors become a BleEvent.Error value instead of propagating as exceptions.
 */
internal val ConnectErrorToFailure =
    { throwable: Throwable -> qp.g_2.o(BleEvent.Error(throwable)) }
