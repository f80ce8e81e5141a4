package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/** Compose state of a view model's flow, collected only while [owner] is at least started. */
object LifecycleStates {
    @Composable
    fun <T> observe(flow: StateFlow<T>, owner: LifecycleOwner): State<T> =
        flow.collectAsStateWithLifecycle(lifecycleOwner = owner)
}
