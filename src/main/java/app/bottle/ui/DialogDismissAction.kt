/*
 * Dismiss callback that clears the isDialogShown flag and the dialog's visibility state, then
 * passes buttonLabel to onButtonClick.
 */
package app.bottle.ui

import androidx.compose.runtime.MutableState

internal class DialogDismissAction(private val onButtonClick: (String) -> Unit, private val buttonLabel: String, private val dialogVisible: MutableState<Boolean>): () -> Unit {

    override fun invoke() {
        isDialogShown = false
        dialogVisible.value = false
        onButtonClick(buttonLabel)
    }

}
