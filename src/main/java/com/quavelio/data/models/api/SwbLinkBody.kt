package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * macAddress is never null; bottleName may be left null.
 */
data class SwbLinkBody(
    @b_2("macAddress")
    val macAddress: String = "",
    @b_2("bottleName")
    val bottleName: String? = null
)
