package app.ble

/**
 * Logs the state, then wraps it in BleEvent.ClientStateUpdated for qp.g_2.o.
 */
val LogStateChange = { state: mo.n0_2.a_2 ->
    nt.a_2.h("BLE")
    nt.a_2.a("STATE: $state")
    qp.g_2.o(BleEvent.ClientStateUpdated(state))
}
