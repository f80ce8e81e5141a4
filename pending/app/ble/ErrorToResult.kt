package app.ble

/**
 * Wraps an error into a stream of a single [BleEvent.Error].
 */
object ErrorToResult : (Throwable) -> Any {
    override fun invoke(error: Throwable): Any = qp.g_2.o(BleEvent.Error(error))
}
