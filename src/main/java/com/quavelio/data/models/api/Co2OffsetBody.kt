package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * carbonoffset has no default; a null offset is sent as is.
 */
data class Co2OffsetBody(
    @SerializedName("carbonoffset")
    val carbonoffset: Double?
)
