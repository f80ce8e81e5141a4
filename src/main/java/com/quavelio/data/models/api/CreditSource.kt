package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Data class for a credit source that needs to be de-serialized from
 * JSON to be used in [CreditsHistoryItem] data class.
 */
data class CreditSource(

    @SerializedName("type")
    private val type: Int? = null,

    @SerializedName("subType")
    private val subType: Int? = null,

    @SerializedName("title")
    private val title: String? = null
)
