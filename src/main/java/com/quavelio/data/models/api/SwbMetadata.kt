package com.quavelio.data.models.api

import com.quavelio.ble.utils.PasswordPair
import com.google.gson.Gson
import app.dto.WearableDeviceInfo
import com.google.gson.annotations.SerializedName as b_2
import app.bottle2.BottlePrefs

data class SwbMetadata(
    @b_2("version") private var version: String?,
    @b_2("hardware") private var hardware: String?,
    @b_2("macAddress") private var macAddress: String?,
    @b_2("batteryPercentage") private var batteryPercentage: Double = 0.0,
    @b_2("bottleName") private var bottleName: String? = null,
    @b_2("oldData") private var old: String = "",
    @b_2("newData") private var password: String? = null
) {
    fun toDeviceInfo(): WearableDeviceInfo {
        // Persist the old/new password pair before building the device info
        val pair = PasswordPair(old, password)
        BottlePrefs.prefs.edit().putString("PASSWORD", Gson().toJson(pair)).apply()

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
