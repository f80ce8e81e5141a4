package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber

/**
 * Reports the message to analytics, then the full stack trace.
 */
val LogReadTimestampError = { error: Throwable ->
    logError(HealthApplication.instance(), "readTimestamp: ${error.message}", AnalyticsFeature.BLE)
    Timber.tag("BLE")
    Timber.e(error.stackTraceToString())
}
