/*
 * Maps a blink-stream error to a single BleEvent.Error emission.
 */
package app.ble

import io.reactivex.Observable

internal val BlinkErrorToFailure =
    { throwable: Throwable -> Observable.just(BleEvent.Error(throwable)) }
