/*
 * Turns a timer state into writes on the connection. Start and stop each write a fixed two-byte
 * command and map the outcome with different mappers. Idle drives repeated writes from an
 * interval. Every branch hands errors to WrapWriteError, so failures are mapped into a replacement
 * stream instead of ending it directly.
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logLogic
import com.quavelio.HealthApplication
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

val timerCommandMapper: (ConnectionTimerState) -> Observable<*> = {
    val c = it.rxBleConnection
    when (it.timerState) {
        BleState.TimerState.start -> {
            logLogic(HealthApplication.instance(), "writeTimer: start", AnalyticsFeature.BLE)
            c.writeFff2Command(byteArrayOf(-18, -18))
                .map<BleEvent>(FalseStateMapper)
                .onErrorResumeNext(WrapWriteError)
        }
        BleState.TimerState.stop -> {
            logLogic(HealthApplication.instance(), "writeTimer: stop", AnalyticsFeature.BLE)
            c.writeFff2Command(byteArrayOf(-1, -1))
                .map<BleEvent>(MapToTrue)
                .onErrorResumeNext(WrapWriteError)
        }
        // Idle writes nothing directly; each value from Observable.interval goes to TimerRetryFunction.
        BleState.TimerState.idle -> {
            // The first tick comes after one second and later ticks every five seconds; switchMap
            // drops any write still pending when the next tick arrives.
            Observable.interval(1L, 5L, TimeUnit.SECONDS, Schedulers.computation()).switchMap(TimerRetryFunction(c))
        }
    }
}
