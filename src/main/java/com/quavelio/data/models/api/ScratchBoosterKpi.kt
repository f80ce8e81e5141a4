/*
 * Holds one KPI entry of a booster as read by Gson and converts it to ScratchBoosterKpiDto. equals
 * and hashCode cover both fields, so lists of these compare by content.
 */
package com.quavelio.data.models.api

import app.dto.ScratchBoosterKpiDto
import com.google.gson.annotations.SerializedName

class ScratchBoosterKpi(
    @SerializedName("kpiId")
    private val kpiId: String? = null,
    @SerializedName("kpiName")
    private val kpiName: String? = null
) {
    /**
     * A missing kpiId or kpiName becomes an empty string, so the DTO never receives null.
     */
    fun toKpiModel(): ScratchBoosterKpiDto {
        return ScratchBoosterKpiDto(
            kpiId = kpiId ?: "",
            kpiName = kpiName ?: ""
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScratchBoosterKpi) return false

        if (kpiId != other.kpiId) return false
        if (kpiName != other.kpiName) return false

        return true
    }

    /**
     * Example: kpiId null and kpiName "a" give 0 * 31 + 97 = 97.
     */
    override fun hashCode(): Int {
        var result = kpiId?.hashCode() ?: 0
        result = 31 * result + (kpiName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScratchBoosterKpi(kpiId=$kpiId, kpiName=$kpiName)"
    }


}
