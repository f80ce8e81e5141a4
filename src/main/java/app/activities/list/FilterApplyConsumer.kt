/*
 * Rx consumer that, on each emission, passes the event row's binding with the item's description
 * and title to the adapter's listener.
 */
package app.activities.list

import app.dto.EventDto
import io.reactivex.rxjava3.functions.Consumer

class FilterApplyConsumer(
    private val item: EventDto,
    private val binding: ActivityListAdapter.EventViewHolder,
    private val owner: ActivityListAdapter
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        owner.listener.onItemViewClick(binding.binding, item.description, item.title)
    }
}
