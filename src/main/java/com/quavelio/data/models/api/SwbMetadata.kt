/*
 * Holds bottle metadata mapped by Gson and turns it into a WearableDeviceInfo. Each conversion
 * also writes the old and new password pair as JSON to BottlePrefs under PASSWORD.
 */
package com.quavelio.data.models.api

import com.quavelio.ble.utils.PasswordPair
import com.google.gson.Gson
import app.dto.WearableDeviceInfo
import com.google.gson.annotations.SerializedName
import app.bottle2.BottlePrefs

data class SwbMetadata(
    @SerializedName("version") private var version: String?,
    @SerializedName("hardware") private var hardware: String?,
    @SerializedName("macAddress") private var macAddress: String?,
    @SerializedName("batteryPercentage") private var batteryPercentage: Double = 0.0,
    @SerializedName("bottleName") private var bottleName: String? = null,
    @SerializedName("oldData") private var old: String = "",
    @SerializedName("newData") private var password: String? = null
) {
    fun toDeviceInfo(): WearableDeviceInfo {
        // Persist the old/new password pair before building the device info
        val pair = PasswordPair(old, password)
        BottlePrefs.prefs.edit().putString("PASSWORD", Gson().toJson(pair)).apply()

        // A version such as 1.2.3 is not a plain float and becomes null. A battery of 87.9 is
        // truncated to 87, and a null bottleName falls back to SWB.
        return WearableDeviceInfo(
            false,
            this.bottleName ?: "SWB",
            this.macAddress,
            version?.let { it.toFloatOrNull() },
            hardware,
            batteryPercentage.toInt()
        )
    }
}
