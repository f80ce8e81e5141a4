/*
 * Emits a scan error once as BleEvent.Error via Observable.just.
 */
package app.ble

import io.reactivex.Observable

val WrapScanError = { error: Throwable -> Observable.just(BleEvent.Error(error)) }
