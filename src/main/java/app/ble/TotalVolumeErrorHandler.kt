package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication
import timber.log.Timber
import io.reactivex.Single

/**
 * Logs the failure, then passes the original error on as a Single<Int>.
 */
val TotalVolumeErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "readTotalVolume: ${e.message}", AnalyticsFeature.BLE)
    Timber.tag("BLE")
    Timber.e(e.stackTraceToString())
    Single.error<Int>(e)
}
