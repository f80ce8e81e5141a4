/*
 * Makes a tapped, not yet selected item the single selection: items are marked by equality with
 * it, selectedItem is stored, rows refresh and the listener gets the item, its index and true.
 */
package app.rewards

import io.reactivex.rxjava3.functions.Consumer
import app.dto.MarketplacesItemDto

class SelectItemAction<T : Any>(private val item: MarketplacesItemDto, private val adapter: MarketplacesAdapter) : Consumer<T> {
    override fun accept(t: T) {
        if (!item.selected) {
            for (marketplacesItemDto in adapter.items) {
                // Uses equality, not identity. With equal duplicates all are marked and
                // selectedItem ends as the last one, while indexOf reports the first.
                marketplacesItemDto.selected = item == marketplacesItemDto
                if (marketplacesItemDto.selected)
                    adapter.selectedItem = marketplacesItemDto
            }
            adapter.notifyDataSetChanged()
            adapter.listener.onItemSelected(item, adapter.items.indexOf(adapter.selectedItem), true)
        }
    }
}
