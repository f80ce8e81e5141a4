package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScopedAction(
    private val state: p0.s6_2,
    private val onDone: () -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    /**
     * Each call launches a new coroutine; the completion handler runs whether it finishes, fails
     * or is cancelled.
     */
    override fun invoke() {
        scope.launch(
            block = DismissGracefullyCoroutine(state, null)
        ).invokeOnCompletion(DismissCallback(state, onDone))
    }
}
