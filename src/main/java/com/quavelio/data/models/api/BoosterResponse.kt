/*
 * Booster data from the API with a multiplier, duration, expiry date and KPI id, copied field by
 * field into a BoosterDto.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.dto.BoosterDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class BoosterResponse(
    @SerializedName("multiplier")
    val multiplier: Int = 1,
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("expirationDate")
    val expirationDate: Date,
    @SerializedName("kpiId")
    val kpiId: String = ""
) {

    fun toDto(): BoosterDto {
        return BoosterDto(
            multiplier = multiplier,
            duration = duration,
            expirationDate = expirationDate,
            kpiId = kpiId,
        )
    }
}
