package com.quavelio.data.models.api

import com.quavelio.data.models.dto.BoosterDto
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * Only expirationDate lacks a default. Multiplier starts at 1 and duration at 0.
 */
data class BoosterResponse(
    @b_2("multiplier")
    val multiplier: Int = 1,
    @b_2("duration")
    val duration: Int = 0,
    @b_2("expirationDate")
    val expirationDate: Date,
    @b_2("kpiId")
    val kpiId: String = ""
) {

    /**
     * Copies all four fields unchanged.
     */
    fun toDto(): BoosterDto {
        return BoosterDto(
            multiplier = multiplier,
            duration = duration,
            expirationDate = expirationDate,
            kpiId = kpiId,
        )
    }
}
