/*
 * Recovers from a failed reset-timestamp read by logging it and emitting false, so a failed read
 * is treated like a nonzero value from ResetTimestampParser.
 */
package app.ble

import com.quavelio.HealthApplication
import app.logging.AnalyticsFeature
import app.logging.logError
import timber.log.Timber
import io.reactivex.Single

object ResetTimestampErrorHandler : (Throwable) -> Single<Boolean> {
    override fun invoke(throwable: Throwable): Single<Boolean> {
        logError(HealthApplication.instance(), "readTSClear: ${throwable.message}", AnalyticsFeature.BLE)
        val logger = Timber
        logger.tag("BLE")
        logger.e(throwable.stackTraceToString())
        return Single.just(false)
    }
}
