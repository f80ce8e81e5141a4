package com.quavelio.ble.calculation

import java.util.Date

/**
 * A cumulative bottle reading sent to the server but not yet confirmed by a bottle timestamp: the date of the entry
 * before it (null when it was first) and the date it was synced with. Stored as JSON under UNCONFIRMED_CUMULATIVE.
 */
data class UnconfirmedCumulative(
    val precedingDate: Date? = null,
    val serverSyncDate: Date? = null
)
