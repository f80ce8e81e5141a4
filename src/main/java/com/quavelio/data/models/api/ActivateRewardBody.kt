package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both values are required non-null strings, and neither has a default.
 */
data class ActivateRewardBody(
    @b_2("merchantPin")
    val merchantPin: String,
    @b_2("rewardCodeId")
    val rewardCodeId: String
)
