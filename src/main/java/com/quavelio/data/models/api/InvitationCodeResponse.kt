/*
 * Invitation code reply with an optional data string and an optional errorCode.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class InvitationCodeResponse(

    @SerializedName("data")
    val data: String? = null,

    @SerializedName("errorCode")
    val errorCode: String? = null

)
