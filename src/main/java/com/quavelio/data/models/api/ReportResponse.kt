/*
 * Gson response model for a report, keyed to the capitalized JSON field "TicketId".
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class ReportResponse(
    @SerializedName("TicketId")
    var TicketId: String,
)
