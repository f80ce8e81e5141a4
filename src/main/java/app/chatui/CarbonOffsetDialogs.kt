/*
 * Shows a modal dialog congratulating the user on a CO2 offset. It contains a looping confetti
 * animation, a greeting with the stored user's nickname, the activity sentence, the offset amount,
 * a caller-supplied counter string and a claim button. The dialog keeps one piece of local state,
 * a claimed flag. The claim button sets it before handing the amount to onClaimClick. The same
 * flag goes to ClaimButtonContent, which swaps the label for a spinner once it is true. Dismissal
 * is left to the caller through onDismissRequest.
 */
package app.chatui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.window.Dialog
import app.bottle2.PrefsStore
import app.resource.getStringFormatted as formatString
import app.resource.getString
import app.theme.FontFamilies
import app.ui.StyledText
import app.util.formatDecimal
import app.util.getDimension
import app.util.truncateTwoDecimals
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quavelio.R

/**
 * offsetAmount is both displayed and passed back unchanged to onClaimClick. counter is shown
 * exactly as given next to the timer icon. activity is inserted into the reduced-footprint
 * sentence.
 */
@Composable
fun CarbonOffsetDialog(
    offsetAmount: Double,
    counter: String,
    activity: String,
    onDismissRequest: () -> Unit,
    onClaimClick: (Double) -> Unit,
) {
    // remember keeps the flag across recompositions of this dialog. It starts false and only the
    // claim click writes it, so once set it stays true while the dialog remains composed. The
    // state object itself is passed down rather than its value, so ClaimButtonContent does the
    // read.
    var claimed = remember { mutableStateOf(value = false) }
    // The composition is loaded asynchronously from the raw confetti resource, and IterateForever
    // keeps the progress looping for as long as the dialog is shown.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // With default properties, Dialog calls onDismissRequest on back press or outside tap. Nothing
    // here hides the dialog itself, so the caller has to stop composing it.
    Dialog(onDismissRequest = onDismissRequest) {
        Box(
            modifier = Modifier
                .background(Color(0xFF172033), RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The explicit fontWeight argument takes precedence over the SemiBold weight
                // inside style, so the title draws bold.
                Text(
                    text = R.string.congrats.string,
                    modifier = Modifier.padding(bottom = 16.dp),
                    fontSize = 34.dp.getDimension(),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamilies.fontFamily
                    )
                )
                // Progress is handed over as a lambda, so the per-frame value is read when the
                // animation draws rather than in this function's body.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.size(190.dp).padding(bottom = 16.dp)
                )
                // When PrefsStore has no user, an empty nickname is formatted into the sentence
                // instead of failing. The lookup runs again on each recomposition.
                Text(
                    text = R.string.you_make_world_better_place.formatString(PrefsStore.getUser()?.run { nickname } ?: ""),
                    modifier = Modifier.padding(bottom = 8.dp),
                    fontSize = 16.dp.getDimension(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamilies.fontFamily
                    )
                )
                Text(
                    text = R.string.you_reduced_carbon_footprint_by.formatString(activity),
                    modifier = Modifier.padding(bottom = 8.dp),
                    fontSize = 14.dp.getDimension(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamilies.fontFamily
                    )
                )
                Box(
                    modifier = Modifier
                        .background(Color(0xFF1C263B), RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(R.drawable.ic_co2_offset),
                                contentDescription = "",
                                modifier = Modifier.size(29.dp, 32.dp).padding(top = 5.dp, end = 5.dp)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // Read as a DecimalFormat pattern, this groups digits by thousands and
                            // keeps at most two optional fraction digits. For example, 1234.5
                            // would show as 1,234.5 and 12.0 as 12.
                            val t = offsetAmount.truncateTwoDecimals().formatDecimal("#,###,###,###.##")
                            // As the only weighted child in the Row, the text takes all width left
                            // after the icon and spacer, whatever the 0.2 value. maxLines = 1
                            // keeps it on a single line.
                            StyledText(
                                text = stringResource(R.string.co2_offset_symbol, t),
                                style = TextStyle(
                                    fontSize = 28.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamilies.fontFamily
                                ),
                                modifier = Modifier.weight(0.2f),
                                maxLines = 1,
                                color = colorResource(R.color.offset_text_color)
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(R.drawable.ic_timer),
                                contentDescription = "",
                                modifier = Modifier.size(13.dp).padding(start = 0.dp, top = 5.dp, end = 5.dp, bottom = 0.dp)
                            )
                            Text(
                                text = counter,
                                color = Color.White,
                                fontSize = 13.dp.getDimension(),
                                style = TextStyle(
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamilies.fontFamily
                                )
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The flag is set first, so the spinner appears on the next recomposition. The
                // callback then receives the raw offsetAmount, not the truncated display string t.
                Button(
                    onClick = {
                        claimed.value = true
                        onClaimClick(offsetAmount)
                    },
                    modifier = Modifier.height(56.dp).fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.btn_claim_bg),
                        contentColor = colorResource(R.color.color_white)
                    )
                ) {
                    // Passing the MutableState as a State lets the content read the flag without
                    // being able to change it.
                    ClaimButtonContent(claimed)
                }
            }
        }
    }
}
