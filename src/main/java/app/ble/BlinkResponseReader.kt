/*
 * Decides whether a blink response read succeeded. A non-empty payload is logged as hex and counts
 * as success only when its first byte is 0x01.
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.toHexString
import com.quavelio.HealthApplication
import timber.log.Timber

internal val BlinkResponseReader = { bytes: ByteArray ->
    val bytesCopy = bytes.clone()
    if (bytesCopy.isNotEmpty()) {
        val hexString = bytesCopy.toHexString()
        HealthApplication.getInstance()
            .logLogic("Read Blink Response: $hexString", AnalyticsFeature.BLE)
        val logger = Timber
        logger.tag("BLE")
        logger.d("FFF7 read: $hexString")
        bytesCopy[0] == 0x01.toByte()
    } else {
        // An empty payload counts as failure.
        false
    }
}
