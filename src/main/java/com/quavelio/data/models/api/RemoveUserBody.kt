package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * id may be null, but userId must always be supplied.
 */
data class RemoveUserBody(
    @b_2("id")
    private var id: String?,
    @b_2("userId")
    private var userId: String
)
