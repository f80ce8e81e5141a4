package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data class for a credits history result item that needs to de-serialized from
 * JSON to be used in [CreditsHistoryResponse] data class.
 */
data class CreditsHistoryResult(

    @b_2("year")
    private val year: Int = 0,

    @b_2("month")
    private val month: Int = 0,

    @b_2("results")
    private val results: List<CreditsHistoryItem> = listOf()
)
