package com.quavelio.data.models.api

import app.dto.ScratchAndPlayResponseDto
import com.google.gson.annotations.SerializedName as b_2

data class ScratchAndPlayResponse(
    @b_2("isSuccess")
    val isSuccess: Boolean? = null,

    @b_2("errorCodes")
    val errorCodes: List<String>? = null,

    @b_2("scratch")
    val scratch: ScratchAndPlay? = null,

    @b_2("quiz")
    val quiz: Quiz? = null,
) {

    /**
     * isSuccess stays nullable here, unlike the activate mapping, so callers must handle null as
     * well as true and false.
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
