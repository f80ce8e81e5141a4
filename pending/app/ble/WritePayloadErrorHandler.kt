package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Unlike the others, this logs the raw throwable text rather than fr.c_2.b(e).
 */
val WritePayloadErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "Write payload error: ${e.message}", AnalyticsFeature.BLE)
    nt.a_2.h("BLE")
    nt.a_2.d("FFF6 write error: $e")

    qp.n_2.e(false)
}
