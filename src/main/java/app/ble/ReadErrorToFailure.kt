/*
 * Maps a read error to a single BleEvent.Error emission.
 */
package app.ble

import io.reactivex.Observable

internal val ReadErrorToFailure =
    { throwable: Throwable -> Observable.just(BleEvent.Error(throwable)) }
