/*
 * Singleton function object that reads the hidden flag of the inactive no-bottle section from the
 * application's default shared preferences, with false as the default. Its string argument is
 * ignored because the key is fixed.
 */
package app.dashboard.callbacks

import androidx.preference.PreferenceManager
import com.quavelio.HealthApplication

class InactiveNoBottlePrefReader private constructor() :
    (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
        return prefs.getBoolean("inactiveNoBottleSectionHiddenNew", false)
    }

    companion object {
        val instance = InactiveNoBottlePrefReader()
    }
}
