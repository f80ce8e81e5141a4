package com.quavelio.data.models.api

import app.dto.ScratchAndPlayDto
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

data class ScratchAndPlay(
    @b_2("id")
    val id: String? = null,

    @b_2("type")
    val type: Int? = null,

    @b_2("consumed")
    val consumed: Boolean? = null,

    @b_2("accepted")
    val accepted: Boolean? = null,

    @b_2("status")
    val status: Int? = null,

    @b_2("userId")
    val userId: String? = null,

    @b_2("challenge")
    val challenge: ScratchChallenge? = null,

    @b_2("booster")
    val booster: ScratchBooster? = null,

    @b_2("createdAt")
    val createdAt: Date? = null,

    @b_2("updatedAt")
    val updatedAt: Date? = null,
) {
    /**
     * Missing id and userId become "", type and status become -1, and flags become false. A
     * missing createdAt or updatedAt is set to the time of mapping, so it changes from call to
     * call.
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
