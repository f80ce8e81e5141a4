/*
 * A composable object holds a click handler and a modifier, and on invoke passes both unchanged to
 * ActivitiesCardAlt.
 */
package app.bottle.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ActivityCardWrapper(
    private val onClick: () -> Unit,
    private val modifier: Modifier
) {

    @Composable
    operator fun invoke() {
        ActivitiesCardAlt(
            onClick = onClick,
            modifier = modifier
        )
    }

}
