package app.ble

import da.ConnectionHolder
import da.ConnectionParams

class ConnectionBinder(val device: mo.t0_2, val connection: ConnectionParams) :
    (mo.v0_2) -> qp.g_2<*> {
    /**
     * The argument is ignored; only the constructor values are emitted.
     */
    override fun invoke(it: mo.v0_2): qp.g_2<*> {
        return qp.g_2.o(ConnectionHolder(device, connection))
    }
}
