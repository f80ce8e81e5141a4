package app.activities.list

import app.dto.EventDto
import io.reactivex.rxjava3.functions.Consumer

/** Share tap of an event card: hands the event to the screen for sharing. */
class ShareClickConsumer(
    private val owner: ActivityListAdapter,
    private val item: EventDto
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        owner.listener.shareEvent(item)
    }
}
