/*
 * Holds a challenge as read by Gson, with its dates kept as raw strings. toChallengeModel turns it
 * into a ScratchChallengeDto, parsing the dates and reformatting the colors on the way. equals,
 * hashCode and toString work on the raw string values, including code, not on parsed dates.
 */
package com.quavelio.data.models.api

import app.bottle2.DateUtils2
import app.dto.ScratchChallengeDto
import com.google.gson.annotations.SerializedName
import java.util.Date

class ScratchChallenge(
    @SerializedName("activationDate")
    private val activationDate: String? = null,
    @SerializedName("expirationDate")
    private val expirationDate: String? = null,
    @SerializedName("points")
    private val points: Int? = null,
    @SerializedName("colors")
    private val colors: List<String>? = null,
    @SerializedName("status")
    private val status: Int? = null,
    @SerializedName("challengeId")
    private val challengeId: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("code")
    private val code: String? = null
) {
    /**
     * Each date string goes through DateUtils2.parseUtcDate only when it is present; a missing one
     * becomes the current time at the moment of the call. Each color gets a leading #, so
     * ["FF8800"] becomes ["#FF8800"]. A missing status becomes -1 rather than 0, while missing
     * points become 0 and missing strings become empty.
     */
    fun toChallengeModel(): ScratchChallengeDto {
        return ScratchChallengeDto(
            activationDate = if (activationDate != null) DateUtils2.parseUtcDate(activationDate) else Date(),
            expirationDate = if (expirationDate != null) DateUtils2.parseUtcDate(expirationDate) else Date(),
            points = points ?: 0,
            colors = colors?.map { "#$it" } ?: emptyList(),
            status = status ?: -1,
            challengeId = challengeId ?: "",
            description = description ?: ""
        )
    }

    /**
     * Compares the raw date strings, so the same instant written in two different formats counts
     * as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScratchChallenge) return false

        if (activationDate != other.activationDate) return false
        if (expirationDate != other.expirationDate) return false
        if (points != other.points) return false
        if (colors != other.colors) return false
        if (status != other.status) return false
        if (challengeId != other.challengeId) return false
        if (description != other.description) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activationDate?.hashCode() ?: 0
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (points?.hashCode() ?: 0)
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (challengeId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScratchChallenge(activationDate=$activationDate, expirationDate=$expirationDate, points=$points, colors=$colors, status=$status, challengeId=$challengeId, description=$description, code=$code)"
    }


}
