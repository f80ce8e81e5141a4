package app.ble

import com.quavelio.HealthApplication
import app.util.toHexString
import app.logging.AnalyticsFeature
import app.logging.logLogic
import timber.log.Timber

/**
 * Checks whether the first byte of the read payload is 0x01.
 *
 * @param bytes The ByteArray to parse.
 * @return true if the payload is not empty and starts with 0x01.
 */
object ReadPayloadFlagParser : (ByteArray) -> Boolean {
    override fun invoke(bytes: ByteArray): Boolean {
        val success =
            bytes.copyOf().let {
                // An empty payload returns false without any logging.
                if (it.isNotEmpty()) {
                    val msg = it.toHexString()
                    logLogic(HealthApplication.instance(), "Read payload: $msg", AnalyticsFeature.BLE)
                    val logger = Timber
                    logger.tag("BLE")
                    logger.d("FFF6 read: $msg")
                    // Only the first byte decides the result; trailing bytes are logged but
                    // ignored.
                    it[0] == 0x01.toByte()
                } else false
            }
        return success
    }
}
