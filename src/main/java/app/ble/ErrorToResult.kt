package app.ble

import io.reactivex.Observable

/**
 * Wraps an error into a stream of a single [BleEvent.Error].
 */
object ErrorToResult : (Throwable) -> Any {
    override fun invoke(error: Throwable): Any = Observable.just(BleEvent.Error(error))
}
