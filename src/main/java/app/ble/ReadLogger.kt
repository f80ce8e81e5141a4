/*
 * Decodes a labelled characteristic read as UTF-8 text, logs both its hex and text forms, and
 * emits the text.
 */
package app.ble

import com.quavelio.HealthApplication
import java.nio.charset.Charset
import app.util.toHexString
import app.logging.AnalyticsFeature
import app.logging.logLogic
import timber.log.Timber
import io.reactivex.Single

class ReadLogger(val label: String) : (ByteArray) -> Single<String> {
    override fun invoke(bytes: ByteArray): Single<String> {
        val copyBytes = bytes.copyOf()
        return if (copyBytes.isNotEmpty()) {
            val hexBytes = copyBytes.toHexString()
            val str = String(copyBytes, Charset.forName("UTF-8"))
            logLogic(HealthApplication.instance(), "Read $label: $hexBytes; $str", AnalyticsFeature.BLE)
            val logger = Timber
            logger.tag("BLE")
            logger.d("$label: $str")
            Single.just(str)
        } else {
            // An empty read emits an empty string without logging, the same value ReadErrorHandler
            // emits on failure.
            Single.just("")
        }
    }
}
