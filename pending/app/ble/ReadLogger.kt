package app.ble

import com.quavelio.HealthApplication
import java.nio.charset.Charset
import app.util.toHexString
import app.logging.AnalyticsFeature
import app.logging.logLogic

class ReadLogger(val label: String) : (ByteArray) -> qp.n_2<String> {
    override fun invoke(bytes: ByteArray): qp.n_2<String> {
        val copyBytes = bytes.copyOf()
        // An empty read yields an empty string without logging; ReadErrorHandler yields the same
        // value on failure.
        return if (copyBytes.isNotEmpty()) {
            val hexBytes = copyBytes.toHexString()
            // Invalid UTF-8 sequences become replacement characters rather than failing.
            val str = String(copyBytes, Charset.forName("UTF-8"))
            logLogic(HealthApplication.instance(), "Read $label: $hexBytes; $str", AnalyticsFeature.BLE)
            val logger = nt.a_2.a
            logger.h("BLE")
            logger.a("$label: $str")
            qp.n_2.e(str)
        } else {
            qp.n_2.e("")
        }
    }
}
