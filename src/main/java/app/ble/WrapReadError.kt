/*
 * Emits a read error once as BleEvent.Error, ending without error.
 */
package app.ble

import io.reactivex.Observable

val WrapReadError = { error: Throwable -> Observable.just(BleEvent.Error(error)) }
