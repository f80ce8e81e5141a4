/*
 * Makes content fully transparent but keeps its size and position in the layout.
 */
package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

object ZeroInsetModifier : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier =
        modifier.alpha(0f)
}
