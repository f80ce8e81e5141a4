/*
 * Reads the total-volume bytes as a single base-16 number, returning -1 for an empty array.
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.toHexString
import com.quavelio.HealthApplication
import timber.log.Timber

val ParseTotalVolume = { value: ByteArray ->
    val v = value
    if (v.isEmpty() )
        -1
    else {
        // The hex string must fit in an Int, or toInt throws NumberFormatException.
        v.toHexString().toInt(16).also {
            logLogic(HealthApplication.instance(), "readTotalVolume: ${v.toHexString()}; $it", AnalyticsFeature.BLE)
            Timber.tag("BLE")
            Timber.d("FFF5 ${v.toHexString()} ~> $it")
        }
    }
}
