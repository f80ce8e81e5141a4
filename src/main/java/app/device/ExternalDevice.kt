package app.device

import app.domain.HealthSource
import com.quavelio.data.models.DeviceModelBody

/**
 * An external health tracker to link, authorize or unlink. [authCode] is the OAuth code when
 * authorizing; [linkAfterUnlink] asks for the selected tracker to be linked once this one is
 * unlinked.
 */
data class ExternalDevice(
    val authCode: String? = null,
    val externalDeviceType: HealthSource,
    val linkAfterUnlink: Boolean = false
) {
    /** A device of the given tracker type, with no auth code. */
    constructor(healthTrackerType: HealthSource) : this(null, healthTrackerType)

    val healthTrackerType: HealthSource get() = externalDeviceType

    val healthSource: HealthSource get() = externalDeviceType

    fun toDeviceModelBody() = DeviceModelBody(authCode, externalDeviceType.source)

    fun toBody() = toDeviceModelBody()
}
