package app.ble

/**
 * Uses the inner connection of DeviceConnection, with WrapGatt and WrapScanError passed alongside.
 */
val connectionCommandFunction: (DeviceConnection) -> qp.g_2<*> = connectionCommand@{
    connection: DeviceConnection ->
    return@connectionCommand dq.i0_2(connection.connection.c(a9.e_2()).p(WrapGatt), WrapScanError)
}
