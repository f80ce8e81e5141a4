package app.ble

import com.quavelio.HealthApplication
import app.logging.AnalyticsFeature
import app.logging.logError

class ReadErrorHandler(val label: String) :
    (Throwable) -> qp.n_2<String> {
    override fun invoke(throwable: Throwable): qp.n_2<String> {
        logError(HealthApplication.instance(), "Read $label: ${throwable.message}", AnalyticsFeature.BLE)
        val logger = nt.a_2.a
        logger.h("BLE")
        logger.d(throwable.stackTraceToString())
        // The failure is swallowed into an empty string, the same result ReadLogger gives an empty
        // read.
        return qp.n_2.e("")
    }
}
