package app.activities.list

import android.view.View
import app.dto.EventDto

/**
 * Action button of a registered event card (show QR code, scan QR code or check in). The screen
 * picks the action from the event; kind tells which card the listener was made for (2: event card).
 */
class EventActionClickListener(
    private val owner: ActivityListAdapter,
    private val kind: Int,
    private val item: EventDto
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.listener.onEventActionSelected(item)
    }
}
