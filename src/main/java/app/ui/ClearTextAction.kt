/*
 * Runs the caller's clear callback first, then empties the shared text state.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ClearTextAction(
    private val onAction: () -> Unit,
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onAction()
        textState.value = ""
    }
}
