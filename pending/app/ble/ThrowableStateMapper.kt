package app.ble

object ThrowableStateMapper : (Throwable) -> qp.g_2<*> {
    override fun invoke(throwable: Throwable): qp.g_2<*> {
        // Same mapping as ErrorStateMapper: the throwable is wrapped unchanged in BleEvent.Error.
        return qp.g_2.o(BleEvent.Error(throwable))
    }
}
