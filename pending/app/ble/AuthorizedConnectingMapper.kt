package app.ble

object AuthorizedConnectingMapper : (BleState) -> lt.m_2<*> {
    override fun invoke(it: BleState): lt.m_2<*> {
        // Only connecting plus authorized proceeds; any other combination yields none.
        return if (it.connectionState == BleState.ConnectionState.connecting &&
            it.authState == BleState.AuthState.authorized
        ) {
            selectConnectingDevice(it)
        } else {
            lt.m_2.a_2<Any>()
        }
    }
}
