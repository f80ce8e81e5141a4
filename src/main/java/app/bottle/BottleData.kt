/*
 * Plain data-class record of one bottle entry, with all fields defaulted.
 */
package app.bottle

import java.util.Date

data class BottleData(
    val index: Int = 0,
    var date: Date? = null,
    val waterQty: Int = 0,
    val isCumulative: Boolean = false
)
