package app.ble

/**
 * Read errors are wrapped as BleEvent.Error values rather than rethrown.
 */
internal val ReadErrorToFailure =
    { throwable: Throwable -> qp.g_2.o(BleEvent.Error(throwable)) }
