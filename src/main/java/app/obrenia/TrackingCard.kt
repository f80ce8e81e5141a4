/*
 * Draws a dark rounded card inviting the user to track a walk or bike ride, with a title,
 * description, picture and closing note that never change. The isTracking flag picks the middle
 * section. When not tracking, it shows two buttons that pass "WALKING" or "BIKING" to the caller.
 * When tracking, it shows a banner naming the current activity, read from the "activityType" entry
 * in the "obreNiaPref" preferences. The card keeps no state of its own, so the caller decides when
 * tracking starts and redraws the card with the new flag.
 */
package app.obrenia

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavelio.R
import app.theme.appFontFamily

/**
 * The strings handed to onButtonClick are the same values the tracking branch compares the stored
 * "activityType" against, so renaming one side without the other would change which label the
 * banner shows.
 */
@Composable
fun TrackingCard(
    isTracking: Boolean,
    onButtonClick: (String) -> Unit
) {
    // Only the tracking branch uses this Context, to open the preferences file, even though it is
    // read on every composition.
    val activity = LocalContext.current

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1C263B)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 18.dp, bottom = 24.dp),
        ) {
            Text(
                text = stringResource(R.string.start_biking_walking_title),
                color = colorResource(id = R.color.color_white),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            )

            Text(
                text = stringResource(R.string.eco_friendly_journey_track_descr),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = Color.White.copy(alpha = 0.75f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                lineHeight = 15.sp
            )

            // The padding comes after the 253dp height and before the clip, so the picture fills
            // only the lower 229dp of that box and only that part gets the 8dp rounded corners.
            Image(
                painter = painterResource(R.drawable.bike_walk_bg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(253.dp)
                    .padding(top = 24.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )

            // Exactly one of the two branches is drawn, so the buttons and the activity banner
            // never appear together.
            if(!isTracking) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                ) {
                    // Both buttons take weight 1f, so they split the row width left after the 12dp
                    // spacer equally; for example, a 300dp row gives each button 144dp.
                    Button(
                        onClick = {
                            onButtonClick("WALKING")
                        },
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .height(38.dp),
                        shape = RoundedCornerShape(28.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.btn_action_track_bg)),
                        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    ) {
                        Text(text = stringResource(R.string.walking_session))
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    // This button matches the walking button in size, shape and colour and differs
                    // only in the string it passes and its label.
                    Button(
                        onClick = {
                            onButtonClick("BIKING")
                        },
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .height(38.dp),
                        shape = RoundedCornerShape(28.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.btn_action_track_bg)),
                        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    ) {
                        Text(text = stringResource(R.string.biking_session))
                    }
                }
            }
            else {

                // SharedPreferences is not Compose state, so this value is read again only when
                // the card recomposes for some other reason, such as a change in isTracking.
                val sharedPreferences: SharedPreferences = activity.getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)
                val activityType = sharedPreferences.getString("activityType", "") ?: ""

                // Only the exact value "WALKING" selects the walking label; "BIKING", an empty
                // string from a missing entry or any other value all show the biking label.
                val activityTypeName = if(activityType == "WALKING") {
                    stringResource(R.string.walking_session)
                }
                else {
                    stringResource(R.string.biking_session)
                }

                val bannerText = stringResource(R.string.eco_friendly_banner, activityTypeName)
                val highlightStyle = SpanStyle(color = Color.White.copy(alpha = 0.75f), fontWeight = FontWeight.Bold)
                // The activity name inside the banner is drawn with its own style
                val bannerParts = bannerText.split(activityTypeName)

                Text(
                    text = buildAnnotatedString {
                        // The first split element is the text before the activity name and the
                        // second is the text after it, with the name itself appended between them
                        // in the bold style.
                        append(bannerParts[0])
                        withStyle(highlightStyle) {
                            append(activityTypeName)
                        }
                        append(bannerParts[1])
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .background(colorResource(R.color.btn_action_track_bg), RoundedCornerShape(8.dp))
                        .padding(10.dp),
                    color = Color.White.copy(alpha = 0.75f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            }

            // This spacer lies outside both branches, so the 24dp gap before the closing note is
            // the same whether buttons or the banner are shown.
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.eco_friendly_journey_track_sub_descr),
                color = Color.White.copy(alpha = 0.75f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}
