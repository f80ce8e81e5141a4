/*
 * Parses one seven-byte record from a byte array at a given start. Bytes 0–1 hold the index, bytes
 * 2–3 the offset and bytes 4–6 the cumulative value. Each slice is turned into a hex string and
 * read in base 16. Invalid hex is logged and gives null, but a start too close to the array's end
 * throws from copyOfRange and is not caught here.
 */
package app.bottle

import app.util.toHexString
import timber.log.Timber

data class OffsetCumulative(val index: Int = 0, val offset: Int = 0, val cumulative: Int = 0) {
    object Parser {
        @JvmStatic
        fun parse(bytes: ByteArray, offset: Int): OffsetCumulative? {
            try {
                val indexHex = toHexString(bytes.copyOfRange(offset, offset + 2))
                val index = indexHex.toInt(16)
                val offsetValue =
                    toHexString(bytes.copyOfRange(offset + 2, offset + 4)).toInt(16)
                val cumulativeValue =
                    toHexString(bytes.copyOfRange(offset + 4, offset + 7)).toInt(16)
                return OffsetCumulative(index, offsetValue, cumulativeValue)
            } catch (e: NumberFormatException) {
                // Timber.tag applies only to the next log call, so it must come directly before
                // Timber.e.
                Timber.tag("BLE")
                Timber.e("Error converting bytes: ${e.localizedMessage}")
            }
            return null
        }
    }
}
