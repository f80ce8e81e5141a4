/*
 * One year-and-month group of points history items; year and month default to 0 when absent.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class PointsHistoryResult(

    @SerializedName("year")
    val year: Int = 0,

    @SerializedName("month")
    val month: Int = 0,

    @SerializedName("results")
    val results: List<PointsHistoryItem> = emptyList()

)
