/*
 * Reads characteristic fff7 as a function whose ByteArray argument is ignored, mapping the bytes
 * through BlinkResponseReader and errors through BlinkErrorHandler.
 */
package app.ble

import com.polidea.rxandroidble2.RxBleConnection
import java.util.UUID
import io.reactivex.Single

class BlinkResponseReader2(
    val device: RxBleConnection,
): (ByteArray) -> Single<Boolean> {
    override fun invoke(it: ByteArray): Single<Boolean> =
        device.readCharacteristic(UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")).map(BlinkResponseReader)
            .onErrorResumeNext(BlinkErrorHandler)
}
