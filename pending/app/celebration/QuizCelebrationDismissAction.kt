package app.celebration

import reactive.EventConsumer

/**
 * Dismisses the quiz celebration on every tap event it receives.
 */
class QuizCelebrationDismissAction(
    private val fragment: QuizCelebrationFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        fragment.dismiss()
    }
}
