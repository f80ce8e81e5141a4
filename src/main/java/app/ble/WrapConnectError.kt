/*
 * Emits a connection error once as BleEvent.Error instead of failing.
 */
package app.ble

import io.reactivex.Observable

val WrapConnectError = { error: Throwable -> Observable.just(BleEvent.Error(error)) }
