package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * announcement stays null unless one is given, and so do isSuccess and errors.
 */
data class ClaimPodcastResponse(
    @b_2("announcement")
    val announcement: Announcement? = null,
    @b_2("isSuccess")
    val isSuccess: Boolean? = null,
    @b_2("errors")
    val errors: List<String>? = null
)
