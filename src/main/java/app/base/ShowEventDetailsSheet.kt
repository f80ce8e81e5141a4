/*
 * After a cancellable delay of delayMillis, replaces any event sheet the activity tracks with a
 * new EventBottomSheet carrying eventId under "EVENT_ID". The new sheet is shown with tag
 * "event_fragment". The old sheet is dismissed and its reference dropped first, so only the newest
 * sheet is tracked, and cancelling during the delay shows nothing.
 */
package app.base

import android.os.Bundle
import eventdetails.EventBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

class ShowEventDetailsSheet(
    private val delayMillis: Long,
    private val activity: BaseActivity,
    private val eventId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        delay(delayMillis)
        activity.eventSheetRef?.get()?.dismiss()
        activity.eventSheetRef?.clear()
        activity.eventSheetRef = null
        val sheet = EventBottomSheet().apply {
            val bundle = Bundle().apply {
                putString("EVENT_ID", eventId)
            }
            arguments = bundle
        }
        activity.eventSheetRef = WeakReference(sheet)
        sheet.show(activity.supportFragmentManager, "event_fragment")
    }
}
