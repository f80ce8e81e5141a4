package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

/**
 * Unlike the others, this logs the raw throwable text rather than e.stackTraceToString().
 */
val WritePayloadErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "Write payload error: ${e.message}", AnalyticsFeature.BLE)
    Timber.tag("BLE")
    Timber.e("FFF6 write error: $e")

    Single.just(false)
}
