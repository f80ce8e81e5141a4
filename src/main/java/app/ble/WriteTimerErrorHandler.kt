/*
 * Logs a timer-write failure's message to analytics and its stack trace to Timber, then resolves
 * to Single.just(false).
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

val WriteTimerErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "writeTimer: ${e.message}", AnalyticsFeature.BLE)
    Timber.tag("BLE")
    Timber.e(e.stackTraceToString())
    Single.just(false)
}
