package app.ble

import io.reactivex.Observable

/**
 * Each throwable is wrapped in BleEvent.Error and passed to Observable.just.
 */
val throwableToError: (Throwable) -> Observable<BleEvent> = {
    Observable.just(BleEvent.Error(it))
}
