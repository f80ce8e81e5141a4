package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * carbonoffset is required, and as a non-null Double it has no default.
 */
data class Co2OffsetBody(
    @b_2("carbonoffset")
    val carbonoffset: Double
)
