/*
 * Request body holding an optional invitation code under the JSON key code.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class InvitationCodeBody(
    @SerializedName("code")
    val code: String? = null
)
