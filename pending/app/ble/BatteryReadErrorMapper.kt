package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Read failures are logged, then reported as level 100, the same as an empty payload.
 */
internal val BatteryReadErrorMapper = { e: Throwable ->
    HealthApplication.getInstance()
        .logError("Read battery level: ${e.message}", AnalyticsFeature.BLE)
    val logger = nt.a_2.a
    logger.h("BLE")
    logger.d(e.stackTraceToString())
    qp.n_2.e(100)
}
