package app.ble

import app.bottle.OffsetCumulative
import app.bottle.OffsetIndexComparator as OffsetCumulativeComparator
import com.quavelio.HealthApplication
import app.util.toHexString
import app.logging.AnalyticsFeature
import app.logging.logLogic
import timber.log.Timber
import io.reactivex.Observable

/**
 * Parses the timestamp records read from FFF4 into a sorted list of OffsetCumulative objects.
 *
 * @param bytes The bytes read, 7 bytes per record
 * @return an Observable of the list, or an empty Observable for an empty payload
 */
object NotificationParser : (ByteArray) -> Observable<List<OffsetCumulative>> {
    override fun invoke(bytes: ByteArray): Observable<List<OffsetCumulative>> {
        val copyBytes = bytes.copyOf()
        return if (copyBytes.isNotEmpty()) {
            val hexBytes = copyBytes.toHexString()
            val logger = Timber
            logger.tag("BLE")
            logger.d("FFF4 ~> $hexBytes")
            val offsetCumulatives =
                when {
                    copyBytes.size == 7 -> listOf(OffsetCumulative.Parser.parse(copyBytes, 0))
                    // Offsets step by 7 from 0: 14 bytes parse records at 0 and 7; 10 bytes also
                    // start records at 0 and 7, the second with only 3 bytes left.
                    copyBytes.size > 7 -> (0..copyBytes.size - 1 step 7).map { offset -> OffsetCumulative.Parser.parse(copyBytes, offset) }
                    else -> {
                        // A short non-empty payload still emits a list, just an empty one.
                        logger.tag("BLE")
                        logger.e("Size less than 7 bytes!")
                        emptyList()
                    }
                }.filterNotNull()
            val result = offsetCumulatives
                // Drop records without an offset
                .filter { it.offset > 0 }
                .sortedWith(OffsetCumulativeComparator())
            logLogic(HealthApplication.instance(), "readTimestamp: $hexBytes; $result", AnalyticsFeature.BLE)
            // Emitted even when filtering removes every record.
            Observable.just(result)
        } else {
            Observable.empty()
        }
    }
}
