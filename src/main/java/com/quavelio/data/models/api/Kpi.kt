/*
 * Converts a Gson-parsed KPI record, any of whose fields may be null, into a KpiDto by filling in
 * defaults and turning codes into enum values. Only toDto reads the private fields, so every
 * conversion rule lives in that method.
 */
package com.quavelio.data.models.api

import app.domain.CelebrationType
import app.domain.GoalPeriod
import app.domain.KpiType
import com.quavelio.data.models.dto.KpiDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Kpi(
    @SerializedName("consumed")
    private val consumed: Double?,

    @SerializedName("consumedRepetition")
    private val consumedRepetition: Double?,

    @SerializedName("date")
    private val date: Date?,

    @SerializedName("frequency")
    private val frequency: Int?,

    @SerializedName("id")
    private val id: String?,

    @SerializedName("kpiId")
    private val kpiId: String?,

    @SerializedName("kpiInstanceId")
    private val kpiInstanceId: String?,

    @SerializedName("name")
    private val name: String?,

    @SerializedName("repetition")
    private val repetition: Double?,

    @SerializedName("target")
    private val target: String?,

    @SerializedName("idealTarget")
    private val idealTarget : Double? = null,

    @SerializedName("celebrationType")
    private val celebrationType : Int?,

    @SerializedName("points")
    private val points: Double?,

    @SerializedName("multiplier")
    private val multiplier : Int? = 1,

    @SerializedName("expirationDate")
    private val expirationDate : Date?,

    @SerializedName("targetReached")
    private val targetReached : Boolean? = false,

    @SerializedName("ultimateTarget")
    private val ultimateTarget : Double? = null
) {

    fun toDto(): KpiDto {
        // Any frequency other than 0, including null, becomes Weekly. Points are scaled by the
        // multiplier while targetPoints keeps the raw value truncated, so points 10.0 with
        // multiplier 3 gives 30.0 and 10. Targets are compared after truncation: target "12.7" and
        // ultimateTarget 12.3 both give 12 and count as reached, and so do a null target and a
        // null ultimateTarget.
        return KpiDto(
            id = id ?: "",
            kpiInstanceId = kpiInstanceId ?: "",
            kpiId = kpiId ?: "",
            name = KpiType.valueOf(name ?:""),
            frequency = if (frequency !=0) GoalPeriod.Weekly else GoalPeriod.Daily,
            target = target ?: "-1",
            idealTarget = idealTarget ?: 0.0,
            consumed = consumed ?: 0.0,
            repetition = repetition ?: 0.0,
            consumedRepetition = consumedRepetition ?: 0.0,
            date=date?: Date(),
            // unknown celebration types fall back to the last enum entry
            celebrationType = CelebrationType.values().firstOrNull { it.value == celebrationType } ?: CelebrationType.values().last(),
            points = if (points !=null) points*( multiplier ?: 1) else 0.0,
            targetPoints = points?.toInt() ?: 0,
            multiplier = multiplier ?: 1,
            expirationDate = expirationDate,
            targetReached = if (target!=null) targetReached ?: false else false,
            ultimateTarget = ultimateTarget?.toInt() ?: 0,
            isUltimateTargetReached = (target?.toDouble()?.toInt() == ultimateTarget?.toInt()),
        )
    }
}
