/*
 * Like ErrorStateMapper but typed Observable<*>, emitting one BleEvent.Error.
 */
package app.ble

import io.reactivex.Observable

object ThrowableStateMapper : (Throwable) -> Observable<*> {
    override fun invoke(throwable: Throwable): Observable<*> {
        return Observable.just(BleEvent.Error(throwable))
    }
}
