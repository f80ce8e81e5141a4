/*
 * Recovers from a failed FFF6 payload read by logging the error to analytics and Timber and
 * emitting false, so the Single succeeds instead of failing.
 */
package app.ble

import com.quavelio.HealthApplication
import app.logging.AnalyticsFeature
import app.logging.logError
import timber.log.Timber
import io.reactivex.Single

object PayloadErrorHandler : (Throwable) -> Single<Boolean> {
    override fun invoke(throwable: Throwable): Single<Boolean> {
        logError(HealthApplication.instance(), "Read payload error: ${throwable.message}", AnalyticsFeature.BLE)
        val logger = Timber
        logger.tag("BLE")
        logger.e("FFF6 read error: $throwable")
        return Single.just(false)
    }
}
