/*
 * Top-level points history payload, with results grouped by year and month and a totalCount.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class PointsHistoryResponse(

    @SerializedName("result")
    val result: List<PointsHistoryResult> = emptyList(),

    @SerializedName("totalCount")
    val totalCount: Int = 0
)
