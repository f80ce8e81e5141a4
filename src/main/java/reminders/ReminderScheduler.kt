/*
 * Schedules and cancels AlarmReceiver broadcasts through AlarmManager, each wrapped in a
 * PendingIntent with request code 2. PendingIntents match on component, action, type and request
 * code, not extras. So a reminder with the same action and type replaces the earlier one, and
 * cancelReminder rebuilds the water reminder's action and type to find it. scheduleWaterReminder
 * clamps a timestamp into a daytime window and scheduleMidnightReminder targets midnight; both end
 * in scheduleAlarm.
 */
package reminders

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.reminders.AlarmReceiver
import java.util.Calendar
import java.util.Date
import app.logging.Logger
import app.resource.ResourceUtils
import app.util.addToDate
import app.util.hasExactAlarmPermission
import app.util.withTranslucentNavigation
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.bottle2.BottlePrefs
import app.bottle2.DateUtils2 as DateUtils
import app.bottle2.LocaleUtils
import app.bottle2.PrefsStore

object ReminderScheduler {
  @JvmStatic
  fun createReminderIntent(context: Context, notificationCalendar: Date, reminderModel: ReminderModel): PendingIntent {
    val intent = Intent(context, AlarmReceiver::class.java)
    intent.action = reminderModel.action
    intent.type = reminderModel.type
    intent.putExtra("notification_id", reminderModel.reminderId)

    // The walk/bike action stores the title, message and time under walk_bike keys; every other
    // action uses the reminder keys. The time is in epoch milliseconds.
    val isObreNia = reminderModel.action == "action_notify_walk_bike"
    if (isObreNia) {
      intent.putExtra("walk_bike_notification_title", reminderModel.title)
      intent.putExtra("walk_bike_notification_message", reminderModel.description)
      intent.putExtra("walk_bike_date", notificationCalendar.time)
    } else {
      intent.putExtra("reminder_notification_title", reminderModel.title)
      intent.putExtra("reminder_notification_message", reminderModel.description)
      intent.putExtra("reminder_date", notificationCalendar.time)
    }

    // FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent, so a
    // rescheduled reminder carries the new title and time.
    return PendingIntent.getBroadcast(context, 2, intent, withTranslucentNavigation(PendingIntent.FLAG_UPDATE_CURRENT))
  }

  @JvmStatic
  fun cancelReminder(context: Context) {
    val reminderTitle = ResourceUtils.getString(R.string.scheduled_notification_title)
    val reminderDescription = ResourceUtils.getString(R.string.scheduled_notification_text)
    val reminderModel = ReminderModel(
      reminderId = 1000,
      title = reminderTitle,
      type = "action_notify_1000",
      description = reminderDescription
    )

    val intent = Intent(context, AlarmReceiver::class.java)
    intent.action = reminderModel.action
    intent.putExtra("notification_id", reminderModel.reminderId)
    intent.type = reminderModel.type

    // The title and date extras are absent here, but extras play no part in matching. Only the
    // water reminder (action_notify_reminder, type action_notify_1000) is cancelled, not the
    // midnight or walk/bike ones.
    val pending = PendingIntent.getBroadcast(context, 2, intent, withTranslucentNavigation(PendingIntent.FLAG_UPDATE_CURRENT))

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(pending)
    Logger.log("Removed reminder")
  }

  @SuppressLint("ScheduleExactAlarm")
  @JvmStatic
  fun scheduleAlarm(context: Context, calendar: Date, pendingIntent: PendingIntent, alarmManager: AlarmManager) {
    // The Calendar only carries the Date's epoch millis through; its locale does not change the
    // instant that is set.
    val cal = Calendar.getInstance(LocaleUtils.getAppLocale())
    cal.timeInMillis = calendar.time
    // Without exact-alarm permission, set() is used, and the system may deliver that alarm later
    // than the requested time.
    if (hasExactAlarmPermission(context)) {
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pendingIntent)
    } else {
      alarmManager.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pendingIntent)
    }
  }

  @JvmStatic
  fun scheduleMidnightReminder(context: Context) {
    var nextDayMidnight = Date()
    addToDate(nextDayMidnight, Calendar.DATE, 1)
    val calendar = Calendar.getInstance()
    calendar.time = nextDayMidnight
    // Zeroing the fields from hour down to millisecond, in the default time zone, gives the start
    // of whatever day nextDayMidnight holds after addToDate, e.g. 15:42:10.500 becomes
    // 00:00:00.000.
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    nextDayMidnight = calendar.time
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The model defaults leave id 0 and an empty title, type and description, so the intent takes
    // the reminder extra keys with empty text.
    val reminderModel = ReminderModel(action = "action_notify_midnight")
    val intent = Intent(context, AlarmReceiver::class.java)
    intent.action = reminderModel.action
    intent.type = reminderModel.type
    intent.putExtra("notification_id", reminderModel.reminderId)

    val isObreNia = reminderModel.action == "action_notify_walk_bike"
    if (isObreNia) {
      intent.putExtra("walk_bike_notification_title", reminderModel.title)
      intent.putExtra("walk_bike_notification_message", reminderModel.description)
      intent.putExtra("walk_bike_date", nextDayMidnight.time)
    } else {
      intent.putExtra("reminder_notification_title", reminderModel.title)
      intent.putExtra("reminder_notification_message", reminderModel.description)
      intent.putExtra("reminder_date", nextDayMidnight.time)
    }
    // The action action_notify_midnight differs from the water reminder's action, so this
    // PendingIntent neither replaces nor cancels that alarm despite the shared request code.
    val pendingIntent = PendingIntent.getBroadcast(context, 2, intent, withTranslucentNavigation(PendingIntent.FLAG_UPDATE_CURRENT))
    logLogic(HealthApplication.getInstance(), "Scheduling Mid Night reminder. Date: $nextDayMidnight", AnalyticsFeature.BLE, AnalyticsFeature.BackgroundSync)
    scheduleAlarm(context, nextDayMidnight, pendingIntent, alarmManager)
  }

  @JvmStatic
  fun scheduleDefaultReminder(context: Context) {
    val timestamp = BottlePrefs.getLastTimestamp() ?: DateUtils.now()
    scheduleWaterReminder(context, timestamp)
  }

  @JvmStatic
  fun scheduleWaterReminder(context: Context, timestamp: Date) {
    // Without a stored device address, nothing is scheduled and any existing water alarm is left
    // as is.
    if (PrefsStore.hasDeviceAddress()) {
      val instance = DateUtils
      var date = timestamp
      // getCalendarAtHour supplies the 8:00 and 22:00 bounds that the shifted timestamp is
      // compared against.
      var startDate = instance.getCalendarAtHour(hour = 8, resetMinutes = true).time
      val endDate = instance.getCalendarAtHour(hour = 22, resetMinutes = true).time
      addToDate(date, 11, 2)

      // Keep the reminder between 8:00 and 22:00; later times move to 8:00 of the next day.
      if (date.before(startDate)) {
        date = startDate
      } else if (date.after(endDate)) {
        // The 8:00 bound itself is moved and taken, so a late time of day is dropped rather than
        // carried over, e.g. 23:10 becomes 8:00.
        addToDate(startDate, 5, 1)
        date = startDate
      }
      // From here on, startDate holds the chosen time, which both the reminder_date extra and the
      // alarm use.
      startDate = date

      Logger.log("Scheduled reminder on: $startDate")
      val reminderModel = ReminderModel(
        reminderId = 1000,
        title = ResourceUtils.getString(R.string.scheduled_notification_title),
        type = "action_notify_1000",
        description = ResourceUtils.getString(R.string.scheduled_notification_text)
      )

      val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      val reminderIntent = createReminderIntent(context, startDate, reminderModel)
      logLogic(HealthApplication.getInstance(), "Scheduled water reminder on $startDate", AnalyticsFeature.Notification)
      scheduleAlarm(context, startDate, reminderIntent, alarmManager)
    }
  }

  /** The launcher's names: the default (water) reminder is scheduled or cancelled. */
  @JvmStatic
  fun scheduleReminders(context: Context) = scheduleDefaultReminder(context)

  /**
   * Like cancelReminder, this cancels only the water reminder; the midnight alarm uses a different
   * action and stays.
   */
  @JvmStatic
  fun cancelReminders(context: Context) = cancelReminder(context)

  /** Cancels the default (water) reminder, using the application context. */
  @JvmStatic
  fun clearReminder() = cancelReminder(HealthApplication.getInstance())
}
