/*
 * Request body carrying an id and a userId for removing a user.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class RemoveUserBody(
    @SerializedName("id")
    private var id: String?,
    @SerializedName("userId")
    private var userId: String
)
