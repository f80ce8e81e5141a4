/*
 * Response with an optional carbon offset total, a success flag held in groupCount, and error
 * messages.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class CarbonOffsetResponse(

    @SerializedName("carbonOffsetTotal")
    val carbonOffsetTotal: Double? = null,
    @SerializedName("isSuccess")
    val groupCount: Boolean? = null,
    @SerializedName("errors")
    val errors: List<String>? = null
)
