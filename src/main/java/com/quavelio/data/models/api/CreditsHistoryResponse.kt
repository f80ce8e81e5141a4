package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data class for a credits history response that needs to be de-serialized
 * from the response JSON.
 */
data class CreditsHistoryResponse(

    @b_2("totalCount")
    private val totalCount: Int = 0,

    @b_2("result")
    private val result: List<CreditsHistoryResult> = listOf()
)
