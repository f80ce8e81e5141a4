/*
 * Recovers from a failed blink-response read by logging the stack trace to analytics and the error
 * to Timber, then emitting false.
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

internal val BlinkErrorHandler = { e: Throwable ->
    HealthApplication.getInstance()
        .logError("Read Blink Response error: ${e.stackTraceToString()}", AnalyticsFeature.BLE)
    val logger = Timber
    logger.tag("BLE")
    logger.e("FFF7 read error: $e")
    Single.just(false)
}
