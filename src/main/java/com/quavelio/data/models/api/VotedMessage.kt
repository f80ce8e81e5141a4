/*
 * Gson model of a vote: a message id and its integer rating.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class VotedMessage(
    @SerializedName("messageId") val messageId: String,
    @SerializedName("Rating") val rating: Int
)
