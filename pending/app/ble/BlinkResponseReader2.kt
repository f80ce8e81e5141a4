package app.ble

import mo.r0_2
import java.util.UUID

/**
 * Ignores its argument, so every call builds a fresh FFF7 chain from device.
 */
class BlinkResponseReader2(
    val device: r0_2,
): (ByteArray) -> qp.n_2<Boolean> {
    override fun invoke(it: ByteArray): qp.n_2<Boolean> =
        eq.p_2(
            eq.n_2(device.d(UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")), BlinkResponseReader),
            BlinkErrorHandler
        )
}
