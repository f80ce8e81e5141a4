package app.dto

import app.domain.HealthSource

/**
 * The defaults give no health source, with the OAuth id and link unset.
 */
data class DeviceSetupDto(
    val oauthId: String? = null,
    val healthTrackerType: HealthSource = HealthSource.NONE,
    val linkUrl: String? = null,
) {
    /** The tracker to authorize, as the launcher names it. */
    val trackerType: HealthSource get() = healthTrackerType

    constructor(healthTrackerType: HealthSource, url: String?) : this(null, healthTrackerType, url)
}
