/*
 * Dismisses its points celebration fragment on each event, ignoring the event value.
 */
package app.celebration

import app.rx.EventConsumer

class PointsCelebrationDismissAction(
    private val fragment: PointsCelebrationFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        fragment.dismiss()
    }
}
