package app.ble

object ErrorStateMapper : (Throwable) -> qp.g_2<*> {
    /**
     * Wraps the throwable unchanged; same mapping as ThrowableStateMapper.
     */
    override fun invoke(throwable: Throwable): qp.g_2<*> {
        return qp.g_2.o(BleEvent.Error(throwable))
    }
}
