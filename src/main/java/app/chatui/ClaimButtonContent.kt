/*
 * Draws the inside of the claim button: a small white spinner while the passed flag is true,
 * otherwise the centred claim label.
 */
package app.chatui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.getString
import app.theme.FontFamilies
import app.ui.StyledText
import com.quavelio.R

@Composable
fun ClaimButtonContent(
    isLoading: State<Boolean>
) {
    // The value is read inside this composable, so when the flag changes, this content recomposes
    // and switches between spinner and label.
    if (isLoading.value) {
        // fillMaxSize stretches the box over the button's content area, so the 24dp spinner sits
        // centred where the label was.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
        }
    } else {
        // fillMaxWidth together with TextAlign.Center centres the label across the full button
        // width.
        StyledText(
            text = R.string.claim_co2.string,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.fontFamily
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
