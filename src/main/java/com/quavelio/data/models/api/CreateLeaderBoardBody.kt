package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * title is a var, so it can be changed after construction.
 */
data class CreateLeaderBoardBody(
    @b_2("title")
    var title: String,
)
