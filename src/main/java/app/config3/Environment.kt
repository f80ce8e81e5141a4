package app.config3

/**
 * Server address, tenant, request headers and feature switches of one [BuildEnvironment]. The
 * selected one is [EnvironmentConfig.selected].
 */
data class Environment(
    val url: String,
    val tenant: String,
    val origin: String?,
    val appName: String,
    val platformName: String,
    val swbEnabled: Boolean,
    val isBluProgramAvailable: Boolean,
) {
    /**
     * Where OAuth providers send the user back to the app.
     */
    data class RedirectConfig(val redirectUri: String)

    /** The environment as a log line names it, e.g. "Quavelio staging". */
    val readableName: String get() = "$appName $platformName"

    /** Whether water tracking with the smart bottle is enabled here ([swbEnabled]). */
    val enabled: Boolean get() = swbEnabled
}
