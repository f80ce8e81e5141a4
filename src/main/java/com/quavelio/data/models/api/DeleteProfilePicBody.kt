/*
 * Request body carrying only a nickname, serialized under the "nickname" key.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class DeleteProfilePicBody(

    @SerializedName("nickname")
    private val nickname: String
)
