package app.ble

import da.ConnectionParams

/**
 * Waits until the connection is ready, then emits it together with the device.
 *
 * @param device The device being connected.
 */
class ConnectionStarter(val device: mo.t0_2) : (ConnectionParams) -> qp.g_2<*> {
    override fun invoke(it: ConnectionParams): qp.g_2<*> {
        // ConnectionBinder drops the ready value and emits this device with the params.
        return it.action.ready().h().x(ConnectionBinder(device, it))
    }
}
