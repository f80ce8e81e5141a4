package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data class for a credit source that needs to be de-serialized from
 * JSON to be used in [CreditsHistoryItem] data class.
 */
data class CreditSource(

    @b_2("type")
    private val type: Int? = null,

    @b_2("subType")
    private val subType: Int? = null,

    @b_2("title")
    private val title: String? = null
)
