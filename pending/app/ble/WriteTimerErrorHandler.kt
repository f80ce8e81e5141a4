package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Used by writeFff2Command, so FFF2 failures are logged as writeTimer.
 */
val WriteTimerErrorHandler = { e: Throwable ->
    logError(HealthApplication.instance(), "writeTimer: ${e.message}", AnalyticsFeature.BLE)
    nt.a_2.h("BLE")
    nt.a_2.d(fr.c_2.b(e))
    qp.n_2.e(false)
}
