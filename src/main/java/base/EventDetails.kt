package base

import app.base.BaseActivity
import app.base.ShowEventDetailsSheet
import kotlinx.coroutines.launch

/** Opens the event sheet of [eventId] after [delayMillis], in this activity's scope. */
fun BaseActivity.openEventDetails(delayMillis: Long, eventId: String) {
    launch { ShowEventDetailsSheet(delayMillis, this@openEventDetails, eventId)(this) }
}
