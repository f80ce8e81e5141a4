package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

/**
 * Logs to analytics and Timber, then returns Single.just(false).
 */
val TransferTsErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "transferTS: ${e.message}", AnalyticsFeature.BLE)
    Timber.tag("BLE")
    Timber.e(e.stackTraceToString())
    Single.just(false)
}
