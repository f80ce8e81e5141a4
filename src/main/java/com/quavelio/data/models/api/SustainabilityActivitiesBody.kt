/*
 * Gson-serialized request body that sends a QR code with a forceAdmit flag, which defaults to
 * false.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class SustainabilityActivitiesBody(
    @SerializedName("qrCode")
    val qrCode: String? = null,
    @SerializedName("forceAdmit")
    val forceAdmit: Boolean? = false,
)
