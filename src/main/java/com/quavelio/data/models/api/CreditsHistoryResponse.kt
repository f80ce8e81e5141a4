package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Data class for a credits history response that needs to be de-serialized
 * from the response JSON.
 */
data class CreditsHistoryResponse(

    @SerializedName("totalCount")
    private val totalCount: Int = 0,

    @SerializedName("result")
    private val result: List<CreditsHistoryResult> = listOf()
)
