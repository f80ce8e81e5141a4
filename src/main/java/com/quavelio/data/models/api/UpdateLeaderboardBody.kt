/*
 * Request body that sends a leaderboard's id and title as JSON.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class UpdateLeaderboardBody(
    @SerializedName("id") private var id: String,
    @SerializedName("title") private var title: String,
)
