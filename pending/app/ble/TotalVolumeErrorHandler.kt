package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Logs the failure, then yields qp.n_2.e with a null Int.
 */
val TotalVolumeErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "readTotalVolume: ${e.message}", AnalyticsFeature.BLE)
    nt.a_2.h("BLE")
    nt.a_2.d(fr.c_2.b(e))
    qp.n_2.e<Int>(null)
}
