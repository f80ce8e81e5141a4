package com.quavelio.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import reminders.ReminderScheduler

/** Used to reschedule all reminders upon device restart.
 * @suppress
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action compares unequal, so only ACTION_BOOT_COMPLETED with a context
        // reschedules reminders.
        if (context != null && intent?.action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // Cancel previous reminder
            ReminderScheduler.cancelReminder(context)
            // Schedule a new one
            ReminderScheduler.scheduleDefaultReminder(context)
        }
    }
}
