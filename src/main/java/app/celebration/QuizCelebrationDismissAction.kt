/*
 * Dismisses its quiz celebration fragment on each event, ignoring the event value.
 */
package app.celebration

import app.rx.EventConsumer

class QuizCelebrationDismissAction(
    private val fragment: QuizCelebrationFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        fragment.dismiss()
    }
}
