package app.ble

/**
 * Maps any flag value to [BleEvent.Disconnected].
 */
object ReconnectTrigger : (Boolean) -> Any {
    override fun invoke(isDelayed: Boolean): Any = BleEvent.Disconnected
}
