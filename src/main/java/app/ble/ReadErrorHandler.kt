/*
 * Recovers from a failed labelled read by logging the error and its stack trace, then emitting an
 * empty string in place of the value.
 */
package app.ble

import com.quavelio.HealthApplication
import app.logging.AnalyticsFeature
import app.logging.logError
import timber.log.Timber
import io.reactivex.Single

class ReadErrorHandler(val label: String) :
    (Throwable) -> Single<String> {
    override fun invoke(throwable: Throwable): Single<String> {
        logError(HealthApplication.instance(), "Read $label: ${throwable.message}", AnalyticsFeature.BLE)
        val logger = Timber
        logger.tag("BLE")
        logger.e(throwable.stackTraceToString())
        return Single.just("")
    }
}
