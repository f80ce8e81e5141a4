package com.quavelio.data.models.api

import app.dto.ScratchAndPlayActivateDto
import com.google.gson.annotations.SerializedName as b_2

data class ScratchAndPlayActivateResponse(
    @b_2("isSuccess")
    val isSuccess: Boolean? = null,

    @b_2("errorCodes")
    val errorCodes: List<String>? = null,

    @b_2("scratch")
    val scratch: ScratchAndPlay? = null,
) {
    /**
     * A missing isSuccess counts as failure. errorCodes may still be null.
     */
    fun toActivateDomain(): ScratchAndPlayActivateDto {
        return ScratchAndPlayActivateDto(
            isSuccess = isSuccess ?: false,
            errorCodes = errorCodes,
            scratch = scratch?.toScratchAndPlayDomain(),
        )
    }
}
