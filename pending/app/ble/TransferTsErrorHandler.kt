package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Logs to analytics and nt.a_2, then returns qp.n_2.e(false).
 */
val TransferTsErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "transferTS: ${e.message}", AnalyticsFeature.BLE)
    nt.a_2.h("BLE")
    nt.a_2.d(fr.c_2.b(e))
    qp.n_2.e(false)
}
