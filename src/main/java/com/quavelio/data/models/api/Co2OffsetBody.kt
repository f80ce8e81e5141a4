package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * carbonoffset has no default; a null offset is sent as is.
 */
data class Co2OffsetBody(
    @b_2("carbonoffset")
    val carbonoffset: Double?
)
