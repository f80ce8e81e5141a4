package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Carries the leaders list, empty by default, plus a nullable currentUser entry in the same
 * leaderboard entry shape.
 */
data class LeaderBoardSummaryResponse(
    @SerializedName("leaders")
    val leaders: List<LeaderBoardUserResponse> = listOf(),
    @SerializedName("currentUser")
    var currentUser: LeaderBoardUserResponse?
)
