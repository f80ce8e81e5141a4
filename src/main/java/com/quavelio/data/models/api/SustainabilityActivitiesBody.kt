package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * When omitted, qrCode is null but forceAdmit is false.
 */
data class SustainabilityActivitiesBody(
    @b_2("qrCode")
    val qrCode: String? = null,
    @b_2("forceAdmit")
    val forceAdmit: Boolean? = false,
)
