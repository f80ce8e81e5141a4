/*
 * Rx consumer that passes its event item to the adapter listener's onItemAction on each emission.
 */
package app.activities.list

import app.dto.EventDto
import io.reactivex.rxjava3.functions.Consumer

class ItemActionConsumer(
    private val owner: ActivityListAdapter,
    private val item: EventDto
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        owner.listener.onItemAction(item)
    }
}
