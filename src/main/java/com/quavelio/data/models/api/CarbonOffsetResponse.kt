package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null.
 */
data class CarbonOffsetResponse(

    @b_2("carbonOffsetTotal")
    val carbonOffsetTotal: Double? = null,
    @b_2("isSuccess")
    val groupCount: Boolean? = null,
    @b_2("errors")
    val errors: List<String>? = null
)
