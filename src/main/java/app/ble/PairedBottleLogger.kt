/*
 * Logs the read volume under both the BLE and PairBottle analytics features, then wraps it in a
 * MilliliterRead event.
 */
package app.ble

import com.quavelio.HealthApplication
import app.logging.AnalyticsFeature
import app.logging.logLogic

object PairedBottleLogger : (Int) -> BleEvent {
    override fun invoke(ml: Int): BleEvent {
        logLogic(
            HealthApplication.instance(),
            "Paired bottle: $ml mL",
            AnalyticsFeature.BLE,
            AnalyticsFeature.PairBottle,
        )
        return BleEvent.MilliliterRead(ml)
    }
}
