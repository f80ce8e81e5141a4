package app.ble

import io.reactivex.functions.Action
import timber.log.Timber

/**
 * Counts down [BleClient.subscriptionCount] when a subscriber of the state stream leaves.
 */
class StateDisposeAction : Action {
    override fun run() {
        BleClient.subscriptionCount--
        Timber.tag("BLE")
        Timber.d("Unsubscribed from BLE. Subscription count: ${BleClient.subscriptionCount}")
    }
}
