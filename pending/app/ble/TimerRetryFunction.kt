package app.ble

/**
 * The tick value is not used; every call writes the same two zero bytes.
 */
class TimerRetryFunction(private val connection: mo.r0_2) : (Long) -> qp.g_2<*> {
    override fun invoke(tick: Long): qp.g_2<*> {
        return dq.i0_2(
            writeFff2Command(connection, byteArrayOf(0x00, 0x00))
                .l(BooleanToUnit, Int.MAX_VALUE),
            WrapWriteError
        )
    }

}
