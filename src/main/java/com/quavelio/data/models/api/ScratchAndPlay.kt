/*
 * Converts a nullable Gson scratch record into a ScratchAndPlayDto with non-null defaults, handing
 * the nested challenge and booster to their own mappers.
 */
package com.quavelio.data.models.api

import app.dto.ScratchAndPlayDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ScratchAndPlay(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("consumed")
    val consumed: Boolean? = null,

    @SerializedName("accepted")
    val accepted: Boolean? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("challenge")
    val challenge: ScratchChallenge? = null,

    @SerializedName("booster")
    val booster: ScratchBooster? = null,

    @SerializedName("createdAt")
    val createdAt: Date? = null,

    @SerializedName("updatedAt")
    val updatedAt: Date? = null,
) {
    /**
     * Absent ids become empty strings, absent type and status become -1, absent flags become
     * false, and absent timestamps become the time of this call, so two calls on the same record
     * can yield different dates; a missing challenge or booster stays null.
     */
    fun toScratchAndPlayDomain(): ScratchAndPlayDto {
        return ScratchAndPlayDto(
            id = id ?: "",
            type = type ?: -1,
            createdDate = createdAt ?: Date(),
            updatedDate = updatedAt ?: Date(),
            consumed = consumed ?: false,
            accepted = accepted ?: false,
            status = status ?: -1,
            userId = userId ?: "",
            challenge = challenge?.toChallengeModel(),
            booster = booster?.toBoosterModel(),
        )
    }
}
