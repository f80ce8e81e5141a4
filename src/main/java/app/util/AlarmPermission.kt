package app.util

import android.app.AlarmManager
import android.content.Context
import android.os.Build

/**
 * True when exact alarms may be set: always before Android 12, afterwards only with the user's
 * "alarms and reminders" grant.
 */
fun hasExactAlarmPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
