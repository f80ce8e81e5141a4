/*
 * Pairs a nullable list of leaderboard user entries with a totalCount from the same JSON object.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class LeaderBoardResult (
    @SerializedName("result")
    var result:ArrayList<LeaderBoardUserResponse>?,
    @SerializedName("totalCount")
    var totalCount:Int)
