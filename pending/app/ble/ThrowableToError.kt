package app.ble

import io.reactivex.Observable

/**
 * Each throwable is wrapped in BleEvent.Error and passed to qp.g_2.o.
 */
val throwableToError: (Throwable) -> Observable<BleEvent> = {
    Observable.just(BleEvent.Error(it))
}
