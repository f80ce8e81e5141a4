package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Analytics gets fr.c_2.b(e) and nt.a_2 the raw throwable. Returns qp.n_2.e(false).
 */
val LogBlinkWriteError = { e: Throwable ->
    logError(HealthApplication.instance(), "Write Blink Response error: ${fr.c_2.b(e)}", AnalyticsFeature.BLE)
    nt.a_2.h("BLE")
    nt.a_2.d("FFF7 write error: $e")
    qp.n_2.e(false)
}
