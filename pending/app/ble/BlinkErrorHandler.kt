package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Read errors are logged and reported as false, the same as an unsuccessful blink response.
 */
internal val BlinkErrorHandler = { e: Throwable ->
    HealthApplication.getInstance()
        .logError("Read Blink Response error: ${e.stackTraceToString()}", AnalyticsFeature.BLE)
    val logger = nt.a_2.a
    logger.h("BLE")
    logger.d("FFF7 read error: $e")
    qp.n_2.e(false)
}
