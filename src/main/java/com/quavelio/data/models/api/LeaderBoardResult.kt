package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * The result list may be absent, but totalCount is a required Int.
 */
data class LeaderBoardResult (
    @b_2("result")
    var result:ArrayList<LeaderBoardUserResponse>?,
    @b_2("totalCount")
    var totalCount:Int)
