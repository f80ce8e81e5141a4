package app.dto

import app.domain.HealthSource

/**
 * The defaults give no health source, with the OAuth id and link unset.
 */
data class DeviceSetupDto(
    val oauthId: String? = null,
    val healthTrackerType: HealthSource = HealthSource.NONE,
    val linkUrl: String? = null,
)
