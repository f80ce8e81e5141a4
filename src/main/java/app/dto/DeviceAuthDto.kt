/*
 * Pairs an optional URL and a health source with a Boolean auth flag.
 */
package app.dto

import app.domain.HealthSource

data class DeviceAuthDto(
    val url: String? = null,
    val healthTrackerType: HealthSource = HealthSource.NONE,
    val isAuth: Boolean = false,
)
