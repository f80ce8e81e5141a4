package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so either may be absent.
 */
data class AdmitUserErrorModel(
    @b_2("isSuccess")
    val isSuccess: Boolean? = null,
    @b_2("errors")
    val errors: List<String>? = null
)
