/*
 * An empty list or a last batch with index 0 gives readCumulative; any other last index gives
 * requestTimestamp, and both carry the list.
 */
package app.ble

import app.bottle.OffsetCumulative

internal val CumulativeOffsetMapper = { offSetCumulative: List<OffsetCumulative> ->
    val lastBatch = offSetCumulative.lastOrNull()
    if (lastBatch == null || lastBatch.index == 0) {
        BleEvent.Reading(BleState.TransferState.readCumulative, offSetCumulative)
    } else {
        BleEvent.Reading(BleState.TransferState.requestTimestamp, offSetCumulative)
    }
}
