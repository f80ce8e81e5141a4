/*
 * Keeps an activity session's timer consistent when the app goes to the background and comes back.
 * On stop it either records a pause flag or schedules a reminder one hour ahead. On start it
 * rebuilds the elapsed seconds from preferences, checks the time limit for the activity type and
 * cancels the pending reminder. The class writes only into the Compose state objects it is handed
 * (running flag, elapsed seconds, carbon offset), so the screen that owns them shows the restored
 * values on recomposition. It ignores other lifecycle events.
 */
package app.obrenia

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.quavelio.HealthApplication
import com.quavelio.reminders.AlarmReceiver

import app.util.withTranslucentNavigation

import reminders.ReminderModel
import reminders.ReminderScheduler

import app.logging.Logger

import app.logging.AnalyticsFeature
import app.logging.logLogic

import app.bottle2.LocaleUtils
import app.bottle2.ObreNiaPrefs.getPrefs

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * elapsedMillis holds whole seconds, not milliseconds. It is set from stored milliseconds divided
 * by 1000 and compared against limits given in seconds.
 */
class ActivityLifecycleObserver(
    private val context: Context,
    private val activityType: String,
    private val onTimerExceededReminderCallback: (Unit) -> Unit,
    private val isRunningState: MutableState<Boolean>,
    private val elapsedMillis: MutableLongState,
    private val estimatedCarbonOffset: MutableDoubleState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // app goes to the background
                if (!isRunningState.isRunning()) {
                    val sharedPreferences = context.getSharedPreferences(
                        "obreNiaPref",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit {
                        putBoolean("activityManuallyPaused", true)
                    }
                } else {
                    val reminder = ReminderModel.createObreNiaReminder(context)

                    // The reminder time is one hour from now with seconds and milliseconds zeroed.
                    // For example, a stop at 10:20:37.512 gives 11:20:00.000.
                    val cal = Calendar.getInstance().apply {
                        time = Date()
                        add(Calendar.HOUR_OF_DAY, 1)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    val timeMillis = cal.time

                    val alarmManager =
                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    val intent = ReminderScheduler.createReminderIntent(context, timeMillis, reminder)
                    HealthApplication.instance.logLogic(
                        "Scheduled Active Walking/Biking Session reminder. Date: $timeMillis",
                        AnalyticsFeature.Notification
                    )

                    // A reminder is scheduled only while the session is running. ON_START later
                    // cancels a broadcast built from the same reminder model.
                    ReminderScheduler.scheduleAlarm(context, timeMillis, intent, alarmManager)

                    val sharedPreferences1 = context.getSharedPreferences(
                        "obreNiaPref",
                        Context.MODE_PRIVATE
                    )
                    // Clearing the flag makes ON_START compute elapsed time from the stored start
                    // time rather than from the frozen total.
                    sharedPreferences1.edit {
                        putBoolean("activityManuallyPaused", false)
                    }
                }
            }

            Lifecycle.Event.ON_START -> {
                val isPaused = getPrefs(context).getBoolean("activityManuallyPaused", false)
                if (isPaused) {
                    // activityTotalTime is stored in milliseconds, and dividing by 1000 gives the
                    // seconds the UI counts. For example, 125000 becomes 125.
                    elapsedMillis.longValue = getPrefs(context).getLong("activityTotalTime", 0L) / 1000
                    estimatedCarbonOffset.doubleValue =
                        calculateCarbonOffset(elapsedMillis.longValue, activityType)
                    isRunningState.setRunning(false)
                } else {
                    val storedStartTime =
                        getPrefs(context).getString("activityStartTime","") ?: ""

                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getAppLocale())
                    // An empty or malformed start time makes parse throw. startTime then stays
                    // null and the elapsed time becomes 0.
                    val startTime: Date? = try {
                        sdf.parse(storedStartTime)
                    } catch (e: Exception) {
                        null
                    }

                    var elapsedTime = 0L
                    if (startTime != null) {
                        val currentTime = Date()
                        val storedTime = getPrefs(context).getLong("activityTotalTime", 0L)
                        // Adds the stored milliseconds to the whole seconds since the start
                        // (converted back to milliseconds), then converts the sum to seconds. For
                        // example, 60000 ms stored and a start 90 s ago give (60000 + 90000) /
                        // 1000 = 150.
                        elapsedTime =
                            (storedTime + (currentTime.time / 1000 - startTime.time / 1000) * 1000) / 1000
                    }
                    elapsedMillis.longValue = elapsedTime
                    estimatedCarbonOffset.doubleValue =
                        calculateCarbonOffset(elapsedMillis.longValue, activityType)
                    isRunningState.setRunning(true)
                }

                // && binds tighter than ||, so this reads as walking over 18000 s (5 h) or biking
                // over 10800 s (3 h). Any other activity type never triggers the callback.
                if (elapsedMillis.longValue  > 18000L
                    && activityType == "WALKING"
                    ||
                    elapsedMillis.longValue > 10800L
                    &&  activityType == "BIKING"
                ) {
                    onTimerExceededReminderCallback(Unit)
                }

                // Cancel the pending walk/bike reminder
                val reminder = ReminderModel.createObreNiaReminder(context)
                val reminderIntent = Intent(context, AlarmReceiver::class.java).apply {
                    action = reminder.action
                    putExtra("notification_id", reminder.reminderId)
                    type = reminder.type
                }

                // AlarmManager.cancel removes only an alarm whose PendingIntent matches this one.
                // A match needs the same request code and an Intent equal under
                // Intent.filterEquals, which compares action, type and component but ignores
                // extras.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    2,
                    reminderIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                        .withTranslucentNavigation()
                )

                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
                    Logger.log("Removed reminder for walk and bike")
            }

            else -> {
                // Currently don't care
            }
        }
    }
}
