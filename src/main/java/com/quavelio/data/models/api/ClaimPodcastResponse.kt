/*
 * Response carrying an optional Announcement plus a nullable success flag and error list; every
 * field defaults to null.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class ClaimPodcastResponse(
    @SerializedName("announcement")
    val announcement: Announcement? = null,
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null,
    @SerializedName("errors")
    val errors: List<String>? = null
)
