/*
 * Device state whose toString prints an empty placeholder unless isValid holds.
 */
package app.dto

data class WearableDeviceInfo(
    var isConnected: Boolean = false,
    val name: String? = null,
    val macAddress: String? = null,
    val firmwareVersion: Float? = null,
    val hardwareVersion: String? = null,
    val batteryLevel: Int = 0,
) {
    /**
     * Null firmwareVersion with a null MAC gives false; a firmware version or a non-empty MAC
     * alone gives true.
     */
    val isValid: Boolean
        get() = !(firmwareVersion == null && macAddress.isNullOrEmpty())

    override fun toString(): String {
        return if (!isValid) {
            "SWB = { }"
        } else "SWB = { MAC: $macAddress; Firmware: $firmwareVersion; " +
                "Hardware: $hardwareVersion; Battery: $batteryLevel%; " +
                "Is connected? $isConnected }"
    }
}
