/*
 * Renders the live walking or biking session card and drives its one-second timer, its estimated
 * carbon offset and its pause and end buttons. ActivityTracking owns the elapsed-seconds, running
 * and offset states and hands them to an ActivityLifecycleObserver, which rewrites them when the
 * app returns to the foreground. A LaunchedEffect keyed on the running flag ticks the timer and
 * restarts each time that flag changes, so pause and resume work by flipping one state value.
 * Helper functions turn elapsed seconds into an offset value and into clock text.
 */
package app.obrenia

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.quavelio.R

import common.textSp

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay

import theme.appFontFamily

import app.bottle2.LocaleUtils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * When isActivity is false, the card is hidden and the running flag is forced off. onEndClick goes
 * to StopSessionAction and onTimerExceeded goes to the lifecycle observer.
 */
@Composable
fun ActivityTracking(
    isActivity: Boolean,
    onEndClick: (Double, String, String) -> Unit,
    onTimerExceeded: (Unit) -> Unit
) {
    val context = LocalContext.current

    // Despite its name, this counts seconds. The timer loop adds 1 after each 1000 ms delay, and
    // formatElapsedTime reads the value as seconds.
    val elapsedMillis = remember { mutableLongStateOf(0L) }
    val prefs = context.getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)
    // The session starts as running unless a pause was recorded. With no stored flag, the default
    // false means running.
    var isRunning = remember { mutableStateOf(!prefs.getBoolean("activityManuallyPaused", false)) }

    // Stays "" when no start time has been stored. It is handed to ObreNiaToggleAction together
    // with the formatter.
    val activityStartTime = remember {
        mutableStateOf(
            prefs.getString(
                "activityStartTime",
                ""
            ) ?: ""
        )
    }
    val estimatedCarbonOffset = remember { mutableDoubleStateOf(0.0) }

    // This uses the same pattern and locale as the observer's parser for activityStartTime.
    val formatter =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getAppLocale())

    // The type is read on each recomposition. Any value other than WALKING shows the biking title
    // and icon, and any value other than BIKING uses the walking offset rate.
    val activityType =
        prefs.getString("activityType", "") ?: ""

    val currentLifecycleOwner = LocalLifecycleOwner.current

    // Keying on isRunning.value means a pause or resume cancels this coroutine, which ends the
    // tick loop at its delay, and launches a fresh one. The finally block of each run removes that
    // run's observer.
    LaunchedEffect(currentLifecycleOwner, isActivity, isRunning.value) {
        val observer = ActivityLifecycleObserver(
            context,
            activityType,
            onTimerExceededReminderCallback = onTimerExceeded,
            isRunningState = isRunning,
            elapsedMillis = elapsedMillis,
            estimatedCarbonOffset = estimatedCarbonOffset
        )

        // addObserver replays lifecycle events up to the owner's current state. On a started
        // screen, the observer's ON_START branch therefore runs right away on every relaunch of
        // this effect: it reloads elapsed seconds from preferences, resets the running flag,
        // rechecks the time limit and cancels the reminder.
        currentLifecycleOwner.lifecycle.addObserver(observer)
        try {
            if (!isActivity) {
                // Setting false changes an effect key, so this run is cancelled and the next run
                // skips the loop.
                isRunning.setRunning(false)
            }
            // Each tick adds one second and recomputes the offset. For example, going from 149 to
            // 150 s gives 7.5 for walking. Ticks are counted, not measured against the clock;
            // ON_START recomputes from the stored start time.
            while (isRunning.isRunning()) {
                delay(1000)
                elapsedMillis.longValue += 1
                estimatedCarbonOffset.doubleValue =
                    calculateCarbonOffset(elapsedMillis.longValue, activityType)
            }
            // Keeps the effect alive after the loop ends, whether paused or inactive, so the
            // observer stays registered until a key changes or the composable leaves composition.
            awaitCancellation()
        } finally {
            // Removal in finally also runs when the composable leaves composition, so an observer
            // from a finished run stops writing into these states.
            currentLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    if (isActivity) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF1C263B))
            ) {
                Column(
                    modifier = Modifier
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val title = if (activityType == "WALKING") context.getString(R.string.walking_session)
                        else context.getString(R.string.biking_session)
                        val activityIcon =
                            if (activityType == "WALKING") R.drawable.ic_walking else R.drawable.ic_biking

                        Image(
                            painter = painterResource(id = activityIcon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.color_white))
                        )
                        Text(
                            text = title,
                            color = Color.White,
                            fontSize = textSp(17f),
                            style = TextStyle(
                                color = Color.White.copy(alpha = 0.75f),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = appFontFamily
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(modifier = Modifier.weight(1f)) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_timer),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(25.dp)
                                    .padding(start = 0.dp, top = 5.dp, end = 5.dp, bottom = 0.dp)
                                    .weight(0.1f)
                            )
                            // Reading the elapsed-seconds state here makes this text recompose on
                            // every tick.
                            Text(
                                text = formatElapsedTime(elapsedMillis.longValue),
                                modifier = Modifier.weight(0.5f),
                                color = Color.White,
                                fontSize = textSp(25f),
                                style = TextStyle(
                                    color = Color.White.copy(alpha = 0.75f),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily
                                )
                            )
                        }
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = context.getString(R.string.estimated_carbon_offset),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp),
                                color = colorResource(R.color.offset_text_color),
                                fontSize = textSp(12f),
                                style = TextStyle(
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = appFontFamily
                                )
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_co2_offset),
                                    contentDescription = "",
                                    modifier = Modifier.size(width = 21.dp, height = 19.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                // Locale.ENGLISH fixes a decimal point and two decimals before the
                                // number is inserted into the localized co2_offset_symbol string.
                                // For example, 8.75 becomes "8.75" even in locales that use a
                                // comma.
                                Text(
                                    text = context.getString(
                                        R.string.co2_offset_symbol,
                                        String.format(
                                            Locale.ENGLISH,
                                            "%.2f",
                                            estimatedCarbonOffset.doubleValue
                                        )
                                    ),
                                    color = colorResource(R.color.offset_text_color),
                                    fontSize = textSp(16f),
                                    style = TextStyle(
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = appFontFamily
                                    )
                                )

                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // The button colours follow the running flag, so any change to that flag
                        // recolours this button on recomposition and also relaunches the timer
                        // effect.
                        Button(onClick = ObreNiaToggleAction(
                            context,
                            formatter,
                            isRunning,
                            elapsedMillis,
                            activityStartTime
                        ),
                            modifier = Modifier.weight(1f),
                            colors = if (isRunning.isRunning()) {
                                ButtonDefaults.buttonColors(
                                    containerColor = colorResource(R.color.pause_btn_bg),
                                    contentColor = colorResource(R.color.pause_btn_txt),
                                )
                            } else {
                                ButtonDefaults.buttonColors(
                                    containerColor = colorResource(R.color.resume_btn_bg),
                                    contentColor = colorResource(R.color.resume_btn_txt),
                                )
                            }
                        ) {
                            PauseResumeButton(isRunning)
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // The stop action receives the live offset, elapsed-seconds and running
                        // states rather than snapshots, so it sees the values current at click
                        // time.
                        Button(
                            onClick = StopSessionAction(
                                activityType,
                                context,
                                callback = onEndClick,
                                estimatedCarbonOffset,
                                elapsedMillis,
                                isRunning
                            ),
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.end_btn_bg),
                                contentColor = colorResource(R.color.end_btn_txt),
                            )
                        ) {
                            EndSessionButton(context)
                        }

                    }
                }
            }
        }

}

// Helper functions
fun calculateCarbonOffset(seconds: Long, activityType: String): Double {
    // The offset grows linearly with minutes: 3.5 per minute for BIKING and 3.0 for every other
    // type, including an empty one. For example, 150 s is 2.5 min, which gives 7.5 for walking and
    // 8.75 for biking.
    val minutes = seconds / 60.0
    val carbonPerMinute = if (activityType == "BIKING") 3.5 else 3.0
    return minutes * carbonPerMinute
}

/**
 * Splits seconds into hours, minutes and seconds, each padded to at least two digits. Hours are
 * not wrapped: 3725 gives "01:02:05" and 360000 gives "100:00:00".
 */
fun formatElapsedTime(totalSeconds: Long): String {
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return String.format(java.util.Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * Reads the shared MutableState that both the observer and the composable use.
 */
fun MutableState<Boolean>.isRunning() = value

/**
 * A write triggers recomposition and, through the LaunchedEffect key, a restart of the timer loop.
 */
fun MutableState<Boolean>.setRunning(isRunning: Boolean) {
    value = isRunning
}
