package app.ble

import com.quavelio.HealthApplication
import app.logging.AnalyticsFeature
import app.logging.logError

object ResetTimestampErrorHandler : (Throwable) -> qp.n_2<Boolean> {
    override fun invoke(throwable: Throwable): qp.n_2<Boolean> {
        logError(HealthApplication.instance(), "readTSClear: ${throwable.message}", AnalyticsFeature.BLE)
        val logger = nt.a_2.a
        logger.h("BLE")
        logger.d(throwable.stackTraceToString())
        // A failed FFF3 read gives false, the same as an empty or non-zero reset value.
        return qp.n_2.e(false)
    }
}
