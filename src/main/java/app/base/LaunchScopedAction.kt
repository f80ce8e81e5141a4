/*
 * A no-argument function object that, when called, launches dismissGracefully(state) in the given
 * scope and attaches DismissCallback(state, onDone) to run once that coroutine ends, whether it
 * completes, fails or is cancelled.
 */
package app.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class LaunchScopedAction(
    private val state: SheetState,
    private val onDone: () -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch(
            block = { dismissGracefully(state) }
        ).invokeOnCompletion(DismissCallback(state, onDone))
    }
}
