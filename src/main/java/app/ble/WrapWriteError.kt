/*
 * Emits a write error once as BleEvent.Error, not as failure.
 */
package app.ble

import io.reactivex.Observable

val WrapWriteError = { error: Throwable -> Observable.just(BleEvent.Error(error)) }
