package app.obrenia

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.bottle2.ObreNiaPrefs
import com.quavelio.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The pause/resume button of the walking/biking session. Pausing stores the elapsed time (in ms,
 * as activityTotalTime) and the manual-pause flag; resuming stores a new start time, so the
 * lifecycle observer adds only the time since this resume to the stored total.
 */
class ObreNiaToggleAction(
    private val context: Context,
    private val formatter: SimpleDateFormat,
    private val isRunning: MutableState<Boolean>,
    private val elapsedMillis: MutableLongState,
    private val activityStartTime: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val prefs = ObreNiaPrefs.getPrefs(context)
        if (isRunning.value) {
            // elapsedMillis holds seconds; the stored total is in milliseconds.
            prefs.edit()
                .putLong("activityTotalTime", elapsedMillis.longValue * 1000)
                .putBoolean("activityManuallyPaused", true)
                .apply()
            isRunning.value = false
        } else {
            val startTime = formatter.format(Date())
            activityStartTime.value = startTime
            prefs.edit()
                .putString("activityStartTime", startTime)
                .putBoolean("activityManuallyPaused", false)
                .apply()
            isRunning.value = true
        }
    }
}

/**
 * The end button of the session: stops the timer and hands the offset, the elapsed time as
 * "HH:mm:ss" and the activity type to [callback] (which shows the carbon offset dialog).
 */
class StopSessionAction(
    private val activityType: String,
    private val context: Context,
    private val callback: (Double, String, String) -> Unit,
    private val estimatedCarbonOffset: MutableDoubleState,
    private val elapsedMillis: MutableLongState,
    private val isRunning: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isRunning.value = false
        ObreNiaPrefs.getPrefs(context).edit()
            .putLong("activityTotalTime", elapsedMillis.longValue * 1000)
            .putBoolean("activityManuallyPaused", true)
            .apply()
        val seconds = elapsedMillis.longValue
        val counter = String.format(
            Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60
        )
        callback(estimatedCarbonOffset.doubleValue, counter, activityType)
    }
}

/** Label of the pause/resume button, following the running state. */
@Composable
fun PauseResumeButton(isRunning: MutableState<Boolean>) {
    Text(text = stringResource(if (isRunning.value) R.string.pause else R.string.resume))
}

/** Label of the end-session button. */
@Composable
fun EndSessionButton(context: Context) {
    Text(text = context.getString(R.string.end_session))
}
