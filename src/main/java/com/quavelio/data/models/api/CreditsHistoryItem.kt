package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * Data class for a credits history item that needs to de-serialized from
 * JSON to be used in [CreditsHistoryResult] data class.
 */
data class CreditsHistoryItem(

    @b_2("id")
    private val id: String? = null,

    @b_2("earnedDate")
    private val earnedDate: Date,

    @b_2("credits")
    private val credits: Int = 0,

    @b_2("creditsPerTarget")
    private val creditsPerTarget: Int = 0,

    @b_2("bottlesSaved")
    private val bottlesSaved: Int = 1,

    @b_2("carbonFootprintMultiplier")
    private val carbonFootprintMultiplier: Double = 8.38,

    @b_2("carbonFootprint")
    private val carbonFootprint: Double = 0.0,

    @b_2("source")
    private val source: CreditSource? = null
)
