/*
 * On each interval tick, writes a two-byte zero command and drops its result, so nothing is
 * emitted except what WrapWriteError makes from a failure.
 */
package app.ble

import io.reactivex.Observable
import com.polidea.rxandroidble2.RxBleConnection

class TimerRetryFunction(private val connection: RxBleConnection) : (Long) -> Observable<*> {
    override fun invoke(tick: Long): Observable<*> {
        return connection.writeFff2Command(byteArrayOf(0x00, 0x00))
            .map(BooleanToUnit).ignoreElements().toObservable<BleEvent>()
            .onErrorResumeNext(WrapWriteError)
    }

}
