package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * leaders defaults to an empty list, so it is never null when omitted at construction.
 */
data class LeaderBoardSummaryResponse(
    @b_2("leaders")
    val leaders: List<LeaderBoardUserResponse> = listOf(),
    @b_2("currentUser")
    var currentUser: LeaderBoardUserResponse?
)
