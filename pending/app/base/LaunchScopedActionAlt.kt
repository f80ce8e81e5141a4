package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScopedActionAlt(
    private val state: p0.s6_2,
    private val onDone: () -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new coroutine; the completion handler runs even on cancellation or
        // failure.
        scope.launch(block = DismissGracefullyCoroutine(state, null)).invokeOnCompletion(DismissCallback(state, onDone))
    }
}
