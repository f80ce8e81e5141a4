package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * isAnonymous defaults to false, so reports carry identity unless callers opt out.
 */
data class ReportBody(
    @b_2("comment")
    var comment: String,
    @b_2("isAnonymous")
    var isAnonymous: Boolean = false,
)
