package app.ble

/**
 * Selects the selected device when connecting is enabled and the client is ready.
 *
 * @param it the BLE State
 * @return The device, or none if the client is not ready
 */
object ReadyConnectionSelector : (BleState) -> lt.m_2<mo.t0_2> {
    override fun invoke(it: BleState): lt.m_2<mo.t0_2> {
        if (it.enableConnect) {
            val device = it.selectedDevice
            // Needs both a selected device and a ready client; enableConnect alone emits none.
            if (device != null && it.clientState == BleState.ClientState.ready) {
                return lt.m_2.b_2(device)
            }
        }
        return lt.m_2.a_2()
    }
}
