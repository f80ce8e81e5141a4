package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

/**
 * Analytics gets e.stackTraceToString() and Timber the raw throwable. Returns Single.just(false).
 */
val LogBlinkWriteError = { e: Throwable ->
    logError(HealthApplication.instance(), "Write Blink Response error: ${e.stackTraceToString()}", AnalyticsFeature.BLE)
    Timber.tag("BLE")
    Timber.e("FFF7 write error: $e")
    Single.just(false)
}
