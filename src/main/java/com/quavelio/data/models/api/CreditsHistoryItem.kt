package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Data class for a credits history item that needs to de-serialized from
 * JSON to be used in [CreditsHistoryResult] data class.
 */
data class CreditsHistoryItem(

    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("earnedDate")
    private val earnedDate: Date,

    @SerializedName("credits")
    private val credits: Int = 0,

    @SerializedName("creditsPerTarget")
    private val creditsPerTarget: Int = 0,

    @SerializedName("bottlesSaved")
    private val bottlesSaved: Int = 1,

    @SerializedName("carbonFootprintMultiplier")
    private val carbonFootprintMultiplier: Double = 8.38,

    @SerializedName("carbonFootprint")
    private val carbonFootprint: Double = 0.0,

    @SerializedName("source")
    private val source: CreditSource? = null
)
