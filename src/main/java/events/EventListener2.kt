/*
 * Callbacks reporting one updated merchant offer, or a changed range given by start position and
 * count.
 */
package events

import app.dto.EntertainerMerchantOfferDto

interface EventListener2 {
    fun onItemUpdated(item: EntertainerMerchantOfferDto)
    fun onRangeChanged(start: Int, count: Int)
}
