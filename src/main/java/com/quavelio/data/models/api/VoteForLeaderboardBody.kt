package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Request body for voting for a leaderboard; Gson writes the private field under the key "id".
 */
data class VoteForLeaderboardBody(
    @SerializedName("id") private var id: String,
)
