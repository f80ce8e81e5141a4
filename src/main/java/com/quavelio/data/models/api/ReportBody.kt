/*
 * Gson request body for a report: comment text plus an anonymity flag that defaults to false.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class ReportBody(
    @SerializedName("comment")
    var comment: String,
    @SerializedName("isAnonymous")
    var isAnonymous: Boolean = false,
)
