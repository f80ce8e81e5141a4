/*
 * Recovers from a failed battery read by logging the error message to analytics and the full stack
 * trace to Timber, then emitting 100.
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

internal val BatteryReadErrorMapper = { e: Throwable ->
    HealthApplication.getInstance()
        .logError("Read battery level: ${e.message}", AnalyticsFeature.BLE)
    val logger = Timber
    logger.tag("BLE")
    logger.e(e.stackTraceToString())
    Single.just(100)
}
