package com.quavelio.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager

/** Receiver which is responsible for handling locale change events.
 * @suppress
 */
class LocaleChangeReceiver : BroadcastReceiver() {
    /**
     * Call back method that gets notified when the locale is changed in the system
     * */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Per-app and system locale changes set the same flag. This receiver only ever sets it to
        // true and never clears it.
        if (intent?.action == Intent.ACTION_APPLICATION_LOCALE_CHANGED || intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            context?.let {
                PreferenceManager.getDefaultSharedPreferences(it)
                    .edit()
                    .putBoolean("localeChanged", true)
                    .apply()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
