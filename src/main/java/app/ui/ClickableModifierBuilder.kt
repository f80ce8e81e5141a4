/*
 * Adds a click handler with no indication to a modifier, using the given interaction source, and
 * each click runs a ClearTextAction for the callback and text state. A new ClearTextAction is
 * built on every call to invoke.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ClickableModifierBuilder(
    private val searchState: MutableInteractionSource,
    private val onClear: () -> Unit,
    private val textState: MutableState<String>
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clickable(
            interactionSource = searchState,
            indication = null,
            onClick = ClearTextAction(onClear, textState)
        )
}
