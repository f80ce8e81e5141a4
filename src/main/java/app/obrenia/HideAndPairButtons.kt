/*
 * Holds the two button content lambdas as vals, so screens reuse the same instances instead of
 * building new ones. Each lambda reads its label from string resources when it is composed.
 */
package app.obrenia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quavelio.R

/** The labels of the two buttons of the inactive pairing prompt. */
object HideAndPairButtons {
    /**
     * Label of the hide button; its text style matches pairButtonContent, so change both together.
     */
    val hideButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.hide),
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        )
    }

    /**
     * The pair label, in the same white 14 sp semibold style as the hide label.
     */
    val pairButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.pair),
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        )
    }
}
