/*
 * Request body carrying a like status and an event id, both null unless given.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class UpdateLikeStatusActivitiesBody(
    @SerializedName("status") private val status: Boolean? = null,
    @SerializedName("eventId") private val eventId: String? = null
)
