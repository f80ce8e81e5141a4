/*
 * Request body that sends a user id and connection id through Gson, with type defaulting to
 * "Mobile".
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class FcmRegistrationBody(
    @SerializedName("userId")
    private var userId: String,
    @SerializedName("connectionId")
    private var connectionId: String,
    @SerializedName("type")
    private var type: String = "Mobile"
)
