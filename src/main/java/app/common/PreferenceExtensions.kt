package app.common

import androidx.preference.PreferenceManager
import com.quavelio.HealthApplication

/** A flag from the app's default SharedPreferences. */
fun HealthApplication.Companion.getBoolean(key: String, defaultValue: Boolean): Boolean =
    PreferenceManager.getDefaultSharedPreferences(instance).getBoolean(key, defaultValue)
