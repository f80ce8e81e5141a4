/*
 * Maps a connection error to a single BleEvent.Error emission.
 */
package app.ble

import io.reactivex.Observable

internal val ConnectErrorToFailure =
    { throwable: Throwable -> Observable.just(BleEvent.Error(throwable)) }
