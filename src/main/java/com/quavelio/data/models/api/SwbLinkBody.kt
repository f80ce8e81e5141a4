/*
 * Gson request body that names a device by MAC address, with an optional bottle name.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class SwbLinkBody(
    @SerializedName("macAddress")
    val macAddress: String = "",
    @SerializedName("bottleName")
    val bottleName: String? = null
)
