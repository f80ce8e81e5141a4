/*
 * Runs as a coroutine body that pauses 200 ms, reads the current state of the application-wide
 * RxBle client and publishes it as a ClientStateUpdated event through BleClient.
 */
package pairing

import app.ble.BleClient
import app.ble.BleEvent
import com.quavelio.HealthApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits briefly, then publishes the current BLE client state.
 */
class BottleScanningCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(200)
        val rxBleClient = HealthApplication.rxBleClient
        BleClient.pushEvent(BleEvent.ClientStateUpdated(rxBleClient.getState()))
    }
}
