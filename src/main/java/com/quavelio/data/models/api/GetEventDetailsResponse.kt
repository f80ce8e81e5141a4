/*
 * Gson-mapped event-details reply: a nullable Event payload, a success flag and error messages.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class GetEventDetailsResponse (

    @SerializedName("eventDetails")
    val eventDetails : Event? = null,
    @SerializedName("isSuccess")
    val isSuccess : Boolean? = null,
    @SerializedName("errors")
    val errors : List<String>? = null

)
