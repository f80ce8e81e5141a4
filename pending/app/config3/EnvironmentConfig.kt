package app.config3

import androidx.preference.PreferenceManager
import com.quavelio.HealthApplication

object EnvironmentConfig {

    /**
     * A stored string with no matching constant makes valueOf throw while this object initialises.
     */
    private val CURRENT_ENV = BuildEnvironment.valueOf(
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.getInstance())
            .getString("ENVIRONMENT", "release".uppercase()) ?: "release".uppercase()
    )

    const val DEFAULT_INDEX = 0
}
