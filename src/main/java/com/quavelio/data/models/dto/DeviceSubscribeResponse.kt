/*
 * Gson model of a device subscription reply: an optional link and a source defaulting to
 * HealthSource.NONE's source.
 */
package com.quavelio.data.models.dto

import app.domain.HealthSource
import com.google.gson.annotations.SerializedName

data class DeviceSubscribeResponse(
    @SerializedName("link") val link: String? = null,
    @SerializedName("source") val source: String = HealthSource.NONE.source
)
