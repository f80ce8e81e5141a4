package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Request body for joining a leaderboard; Gson writes the private field under the key "id".
 */
data class JoinLeaderBoardBody(
    @SerializedName("id") private var id: String,
)
