package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * The property keeps the capitalised name TicketId, matching its "TicketId" key.
 */
data class ReportResponse(
    @b_2("TicketId")
    var TicketId: String,
)
