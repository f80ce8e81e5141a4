/*
 * Completion handler for the hide job that calls onDismiss only when the sheet reports it is not
 * visible, and ignores any throwable.
 */
package app.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class DismissCallback(private val sheetState: SheetState, private val onDismiss: () -> Unit) :
    (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        if (!sheetState.isVisible)
            onDismiss.invoke()
    }
}
