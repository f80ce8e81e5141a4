/*
 * Turns the bytes of a battery level read into a Single<Int>. A non-empty payload's first byte is
 * logged to analytics and Timber, then emitted; an empty payload emits 100 without logging.
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.toHexString
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

internal val BatteryLevelReader = { bytes: ByteArray ->
    val bytesCopy = bytes.clone()
    if (bytesCopy.isNotEmpty()) {
        val hexString = bytesCopy.toHexString()
        val batteryLevel = bytesCopy[0].toInt()
        HealthApplication.getInstance()
            .logLogic("Read battery level: $hexString; $batteryLevel%", AnalyticsFeature.BLE)

        val logger = Timber
        logger.tag("BLE")
        logger.d("BATTERY LEVEL: $batteryLevel%")

        Single.just(batteryLevel)
    } else {
        Single.just(100)
    }
}
