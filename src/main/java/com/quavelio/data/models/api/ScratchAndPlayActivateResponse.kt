/*
 * Wraps the result of activating a scratch card, turning a missing isSuccess into false and
 * mapping the nested scratch through toScratchAndPlayDomain.
 */
package com.quavelio.data.models.api

import app.dto.ScratchAndPlayActivateDto
import com.google.gson.annotations.SerializedName

data class ScratchAndPlayActivateResponse(
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null,

    @SerializedName("errorCodes")
    val errorCodes: List<String>? = null,

    @SerializedName("scratch")
    val scratch: ScratchAndPlay? = null,
) {
    /**
     * errorCodes passes through unchanged and may be null.
     */
    fun toActivateDomain(): ScratchAndPlayActivateDto {
        return ScratchAndPlayActivateDto(
            isSuccess = isSuccess ?: false,
            errorCodes = errorCodes,
            scratch = scratch?.toScratchAndPlayDomain(),
        )
    }
}
