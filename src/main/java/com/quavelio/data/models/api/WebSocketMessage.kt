/*
 * Gson model of a WebSocket frame: a type, a target name and string arguments, each nullable.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class WebSocketMessage(
    @SerializedName("type") val type: Int?,
    @SerializedName("target") val target: String?,
    @SerializedName("arguments") val arguments: List<String>?
)
