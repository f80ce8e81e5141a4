package app.ble

import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

/**
 * Reports the message to analytics, then the full error via fr.c_2.b.
 */
val LogReadTimestampError = { error: Throwable ->
    logError(HealthApplication.instance(), "readTimestamp: ${error.message}", AnalyticsFeature.BLE)
    nt.a_2.h("BLE")
    nt.a_2.d(fr.c_2.b(error))
}
