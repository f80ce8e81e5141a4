package app.ble

import com.quavelio.HealthApplication
import java.math.BigInteger
import app.util.toHexString
import app.logging.AnalyticsFeature
import app.logging.logLogic
import timber.log.Timber

/**
 * Parses the provided byte array and returns whether its value is equal to zero.
 *
 * @param bytes The byte array to be parsed.
 * @return Whether the value read is zero; false for an empty array.
 */
object ResetTimestampParser : (ByteArray) -> Boolean {
    override fun invoke(bytes: ByteArray): Boolean {
        val success =
            bytes.copyOf().let {
                // BigInteger reads big-endian two's complement and toInt keeps the low 32 bits: 00
                // 00 gives true, 00 01 false, and 01 00 00 00 00 true.
                if (it.isNotEmpty()) {
                    (BigInteger(it).toInt() == 0x00)
                        .also { success ->
                            val text = it.toHexString()
                            logLogic(HealthApplication.instance(), "readTSClear: $text; $success", AnalyticsFeature.BLE)
                            val logger = Timber
                            logger.tag("BLE")
                            logger.d("FFF3 ~> $text; $success")
                        }
                } else false
            }
        return success
    }
}
