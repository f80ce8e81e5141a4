/*
 * Modifier transform that appends 10 dp of start padding to the modifier it receives and returns
 * the result.
 */
package app.bottle.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ConditionalPaddingLambda: (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(start = 10.dp)
    }

}
