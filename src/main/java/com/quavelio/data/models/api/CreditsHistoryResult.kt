package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Data class for a credits history result item that needs to de-serialized from
 * JSON to be used in [CreditsHistoryResponse] data class.
 */
data class CreditsHistoryResult(

    @SerializedName("year")
    private val year: Int = 0,

    @SerializedName("month")
    private val month: Int = 0,

    @SerializedName("results")
    private val results: List<CreditsHistoryItem> = listOf()
)
