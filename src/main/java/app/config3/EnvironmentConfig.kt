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

    /**
     * System property that, when set, replaces the selected environment's url, e.g.
     * `System.setProperty(BASE_URL_PROPERTY, server.url("/").toString())` points the app at a local
     * test server. Set it before ApiClient first builds its Retrofit.
     */
    const val BASE_URL_PROPERTY = "app.baseUrl"

    private val ENVIRONMENTS = mapOf(
        BuildEnvironment.DEBUG to Environment("https://dev-api.example/", "quavelio", null, "Quavelio", "debug", true, true),
        BuildEnvironment.STAGING to Environment("https://staging-api.example/", "quavelio", null, "Quavelio", "staging", true, true),
        BuildEnvironment.RELEASE to Environment("https://api.example/", "quavelio", null, "Quavelio", "release", true, true),
    )

    /**
     * The environment stored under ENVIRONMENT, with its url replaced by [BASE_URL_PROPERTY] when
     * that is set.
     */
    val selected: Environment
        get() {
            val environment = ENVIRONMENTS.getValue(CURRENT_ENV)
            return System.getProperty(BASE_URL_PROPERTY)?.let { environment.copy(url = it) } ?: environment
        }

    val redirectConfig = Environment.RedirectConfig("com.quavelio://oauth")

    /** [selected], as the log header names it. */
    val selectedEnvironment: Environment get() = selected

    /** This config, read as "the current environment" by the support setup. */
    val current: EnvironmentConfig get() = this

    /** Whether the selected environment offers the smart water bottle. */
    val swbEnabled: Boolean get() = selected.swbEnabled

    /** Support (Zendesk) site, the same for every environment, as HealthApplication passes it. */
    const val supportUrl: String = "https://support.example"

    /** Help center of the support site. */
    const val helpCenterUrl: String = "https://support.example/hc"
}
