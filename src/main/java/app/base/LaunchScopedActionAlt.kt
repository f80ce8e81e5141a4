/*
 * Behaves like LaunchScopedAction: calling it launches dismissGracefully(state) in scope and
 * registers DismissCallback(state, onDone) as the coroutine's completion handler.
 */
package app.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class LaunchScopedActionAlt(
    private val state: SheetState,
    private val onDone: () -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = { dismissGracefully(state) }).invokeOnCompletion(DismissCallback(state, onDone))
    }
}
