/*
 * Holds the data for one scheduled notification and builds the walk/bike reminder from the
 * obreNiaPref activityType preference. ReminderScheduler copies these fields into the
 * AlarmReceiver intent's action, type and extras.
 */
package reminders

import android.content.Context
import com.quavelio.R
import app.resource.ResourceUtils

data class ReminderModel(
  val reminderId: Int = 0,
  val title: String = "",
  val action: String = "action_notify_reminder",
  val type: String = "",
  val description: String = "",
) {
  companion object Factory {
    @JvmStatic
    fun createObreNiaReminder(context: Context): ReminderModel {
      val prefs = context.getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)
      val activityType = prefs.getString("activityType", "") ?: ""

      // Only WALKING picks the walking label; BIKING, any other value, or a missing key gives the
      // biking label. The title below is formatted with the raw stored string instead, e.g.
      // WALKING itself.
      val sessionLabel = if (activityType == "WALKING") ResourceUtils.getString(R.string.walking_session) else ResourceUtils.getString(R.string.biking_session)
      val prefs2 = context.getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)
      val storedActivityType = prefs2.getString("activityType", "") ?: ""
      val title = context.getString(R.string.walk_bike_notification_title, storedActivityType)
      val description = context.getString(R.string.walk_bike_notification_description, sessionLabel)

      // The action action_notify_walk_bike makes createReminderIntent store the title and
      // description under the walk_bike extra keys.
      return ReminderModel(reminderId = 3000, title = title, action = "action_notify_walk_bike", description = description)
    }
  }
}
