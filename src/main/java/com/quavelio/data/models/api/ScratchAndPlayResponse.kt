/*
 * Maps a scratch-and-play response that carries an optional scratch record and quiz into its DTO,
 * converting each nested object only when it is present.
 */
package com.quavelio.data.models.api

import app.dto.ScratchAndPlayResponseDto
import com.google.gson.annotations.SerializedName

data class ScratchAndPlayResponse(
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null,

    @SerializedName("errorCodes")
    val errorCodes: List<String>? = null,

    @SerializedName("scratch")
    val scratch: ScratchAndPlay? = null,

    @SerializedName("quiz")
    val quiz: Quiz? = null,
) {

    /**
     * Unlike the activate mapping, isSuccess is passed on as is, so a missing value stays null
     * rather than becoming false.
     */
    fun toScratchAndPlayResponseDomain(): ScratchAndPlayResponseDto {
        return ScratchAndPlayResponseDto(
            isSuccess = isSuccess,
            errorCodes = errorCodes,
            scratch = scratch?.toScratchAndPlayDomain(),
            quiz = quiz?.toDto(),
        )
    }
}
