/*
 * Waits 200 ms, reads the RxBleClient state, then pushes three events to BleClient in order: that
 * state, AppLifeCycle(true) and AutoConnectToggled(true).
 */
package app.ble2

import app.ble.BleClient
import app.ble.BleEvent
import com.quavelio.HealthApplication
import kotlinx.coroutines.delay
import com.polidea.rxandroidble2.RxBleClient

suspend fun startBle() {
    delay(200)
    val bleState: RxBleClient.State = HealthApplication.rxBleClient.state
    BleClient.pushEvent(BleEvent.ClientStateUpdated(bleState))
    BleClient.pushEvent(BleEvent.AppLifeCycle(true))
    BleClient.pushEvent(BleEvent.AutoConnectToggled(true))
}
