package pairing

import com.polidea.rxandroidble2.scan.ScanResult

/**
 * Sorts scan results by signal strength (highest RSSI first).
 */
class RssiComparator : Comparator<ScanResult> {
    /**
     * The arguments are swapped to sort in descending order: an rssi of -40 comes before -70.
     */
    override fun compare(o1: ScanResult, o2: ScanResult): Int =
        compareValues(o2.rssi, o1.rssi)
}
