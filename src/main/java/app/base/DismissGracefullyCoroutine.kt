/*
 * Suspends while the sheet animates to hidden, and stops early if its coroutine is cancelled.
 */
package app.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun dismissGracefully(sheetState: SheetState) {
    sheetState.hide()
}
