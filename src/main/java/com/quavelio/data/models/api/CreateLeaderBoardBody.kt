/*
 * Request body with a mutable title, sent under the JSON key title.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class CreateLeaderBoardBody(
    @SerializedName("title")
    var title: String,
)
