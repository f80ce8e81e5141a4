/*
 * Shows a full-height modal bottom sheet with a centered title and a close icon, composed only
 * while visible is true. The caller's content receives a dismiss lambda. Both that lambda and the
 * close icon launch dismissGracefully in a remembered coroutine scope. When that job ends,
 * DismissCallback calls onDismiss only if the sheet is no longer visible. Swipe-down and
 * outside-tap dismissals go through onDismissRequest straight to onDismiss, without that check.
 * The sheet leaves composition only when the caller passes visible as false.
 */
package app.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavelio.R
import app.theme.FontFamilies
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    visible:Boolean,
    title: String,
    onDismiss: () -> Unit,
    content: @Composable BoxScope.(dismiss: () -> Unit) -> Unit
) {
    // Sheet state, scope and interaction source are remembered inside this branch, so every time
    // visible turns true again they are created fresh, and the scope is cancelled once visible
    // turns false.
    if(visible) {
        // skipPartiallyExpanded makes the sheet open straight to full height, and hiding skips the
        // half-open state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val coroutineScope = rememberCoroutineScope()
        val interactionSource = remember { MutableInteractionSource() }

        // With dragHandle null and zero content insets, the first thing inside the sheet is the
        // title row, and the sheet adds no system-bar padding of its own.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
            containerColor = colorResource(R.color.navy_card_background),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 38.dp, vertical = 30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The start padding of 32dp equals the 28dp icon plus the 4dp end padding, so the
                // centered title sits at the true middle of the row.
                Text(
                    modifier = Modifier
                        .padding(start = 32.dp, end = 4.dp)
                        .weight(1f),
                    text = title,
                    style = TextStyle(
                        color = Color.White,
                        fontFamily = FontFamilies.fontFamily,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.ExtraBold
                    ),
                    textAlign = TextAlign.Center
                )

                // indication is null, so tapping the icon shows no ripple.
                Image(
                    painter = painterResource(R.drawable.ic_close_button),
                    contentDescription = stringResource(R.string.close_bottom_sheet_description),
                    modifier = Modifier
                        .size(28.dp)
                        .clickable( // Apply clickable to the icon directly
                            indication = null,
                            interactionSource = interactionSource
                        ) {
                            // invokeOnCompletion runs whether hide finishes, is cancelled or
                            // throws, and DismissCallback then decides from the sheet's visibility
                            // whether to report the dismissal.
                            coroutineScope.launch {
                                dismissGracefully(sheetState)
                            }.invokeOnCompletion(DismissCallback(sheetState, onDismiss))
                        },
                )
            }

            // The dismiss lambda handed to content takes the same hide-then-check path as the
            // close icon, so content can close the sheet with the same animation.
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 48.dp)) {
                content {
                    coroutineScope.launch {
                        dismissGracefully(sheetState)
                    }.invokeOnCompletion (DismissCallback(sheetState, onDismiss))
                }
            }
        }
    }
}
