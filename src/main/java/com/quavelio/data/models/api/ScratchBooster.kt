/*
 * Holds a booster as Gson reads it from JSON, with every field nullable so that absent keys stay
 * null. toBoosterModel turns it into a ScratchBoosterDto and converts each nested
 * ScratchBoosterKpi along the way. equals, hashCode and toString all cover the same eight fields,
 * so two instances parsed from identical JSON compare equal.
 */
package com.quavelio.data.models.api

import app.dto.ScratchBoosterDto
import com.google.gson.annotations.SerializedName
import java.util.Date

class ScratchBooster(
    @SerializedName("multiplier")
    private val multiplier: Int? = null,
    @SerializedName("colors")
    private val colors: List<String>? = null,
    @SerializedName("kpis")
    private val kpis: List<ScratchBoosterKpi>? = null,
    @SerializedName("boosterId")
    private val boosterId: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("duration")
    private val duration: Int? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("expirationDate")
    private val expirationDate: Date? = null
) {
    /**
     * Replaces each missing field with a default: 0 for numbers, empty for strings and lists, and
     * the current time for expirationDate. A booster without expirationDate therefore gets a
     * different date on each call. A null kpis list becomes an empty list instead of being mapped.
     */
    fun toBoosterModel(): ScratchBoosterDto {
        return ScratchBoosterDto(
            multiplier = multiplier ?: 0,
            colors = colors ?: emptyList(),
            kpis = kpis?.map { it.toKpiModel() } ?: emptyList(),
            boosterId = boosterId ?: "",
            description = description ?: "",
            duration = duration ?: 0,
            title = title ?: "",
            expirationDate = expirationDate ?: Date()
        )
    }

    /**
     * Compares fields in declaration order and stops at the first difference. kpis is compared
     * element by element through ScratchBoosterKpi.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScratchBooster) return false

        if (multiplier != other.multiplier) return false
        if (colors != other.colors) return false
        if (kpis != other.kpis) return false
        if (boosterId != other.boosterId) return false
        if (description != other.description) return false
        if (duration != other.duration) return false
        if (title != other.title) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    /**
     * Folds each field's hash in with factor 31, counting a null as 0. It uses the same fields as
     * equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = multiplier?.hashCode() ?: 0
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + (kpis?.hashCode() ?: 0)
        result = 31 * result + (boosterId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScratchBooster(multiplier=$multiplier, colors=$colors, kpis=$kpis, boosterId=$boosterId, description=$description, duration=$duration, title=$title, expirationDate=$expirationDate)"
    }


}
