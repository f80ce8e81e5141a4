/*
 * Wraps any throwable in a single-item stream holding one Error event.
 */
package app.ble

import io.reactivex.Observable

val throwableToErrorSecond: (Throwable) -> Observable<BleEvent> = {
    Observable.just(BleEvent.Error(it))
}
