/*
 * On a find-offer tap, marks the first item with the same outletId as loading and redraws that
 * row. It then passes id and outletId to merchantClickListener.onRangeChanged, only when both are
 * non-null.
 */
package app.entertainer.ui

import io.reactivex.rxjava3.functions.Consumer
import app.dto.EntertainerMerchantItemDto

class MerchantUpdateHandler(
    private val adapter: MerchantAdapter,
    private val merchant: EntertainerMerchantItemDto
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        adapter.merchants.firstOrNull { it.outletId == merchant.outletId }?.let { item ->
            item.isLoading = true
            adapter.notifyItemChanged(adapter.merchants.indexOf(item))
        }
        val itemId = merchant.id
        val outlet = merchant.outletId
        if (itemId != null && outlet != null) {
            adapter.merchantClickListener.onRangeChanged(
                itemId,
                outlet
            )
        }
    }
}
