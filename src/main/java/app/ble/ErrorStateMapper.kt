/*
 * Turns a throwable into one BleEvent.Error emission, ending the stream normally.
 */
package app.ble

import io.reactivex.Observable

object ErrorStateMapper : (Throwable) -> Observable<BleEvent> {
    override fun invoke(throwable: Throwable): Observable<BleEvent> {
        return Observable.just(BleEvent.Error(throwable))
    }
}
