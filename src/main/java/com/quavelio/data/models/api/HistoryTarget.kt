/*
 * Gson model of a KPI target's history, mapped to a HistoryTargetDto with derived comparison
 * fields.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.dto.HistoryTargetDto
import com.google.gson.annotations.SerializedName
import app.domain.KpiType
import kotlin.math.abs

data class HistoryTarget(
    @SerializedName("kpiId")
    val kpiId: String = "",

    @SerializedName("code")
    val code: String = "",

    @SerializedName("previous")
    val previous: Int = 0,

    @SerializedName("current")
    val current: Int = 0,

    @SerializedName("ultimateGoal")
    val ultimateGoal: Int = 0
) {
    /**
     * KpiType.valueOf throws IllegalArgumentException when code is not an enum constant name.
     * Example: previous 5 and current 3 give a difference of 2 and isUp false. The goal counts as
     * reached only when current equals ultimateGoal exactly.
     */
    fun toHistoryTargetDto() = HistoryTargetDto(
        kpiId = this.kpiId,
        code = KpiType.valueOf(this.code),
        previous = this.previous,
        current = this.current,
        ultimateGoal = this.ultimateGoal,
        isUltimateReached = this.current == this.ultimateGoal,
        previousCurrentDifference = abs(this.current - this.previous),
        isUp = this.current > this.previous
    )

}
