package app.ble

import com.quavelio.HealthApplication
import app.logging.AnalyticsFeature
import app.logging.logError

object PayloadErrorHandler : (Throwable) -> qp.n_2<Boolean> {
    override fun invoke(throwable: Throwable): qp.n_2<Boolean> {
        logError(HealthApplication.instance(), "Read payload error: ${throwable.message}", AnalyticsFeature.BLE)
        val logger = nt.a_2.a
        logger.h("BLE")
        logger.d("FFF6 read error: $throwable")
        // A failed read gives false, the same as an empty payload or one not starting with 0x01.
        return qp.n_2.e(false)
    }
}
