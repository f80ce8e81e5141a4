package app.ble

import com.polidea.rxandroidble2.RxBleClient
import timber.log.Timber
import io.reactivex.Observable

/**
 * Logs the state, then wraps it in BleEvent.ClientStateUpdated for Observable.just.
 */
val LogStateChange = { state: RxBleClient.State ->
    Timber.tag("BLE")
    Timber.d("STATE: $state")
    Observable.just(BleEvent.ClientStateUpdated(state))
}
