/*
 * Gson-serialized request body pairing a merchant PIN with a reward code id.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class ActivateRewardBody(
    @SerializedName("merchantPin")
    val merchantPin: String,
    @SerializedName("rewardCodeId")
    val rewardCodeId: String
)
