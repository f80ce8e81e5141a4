package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body whose only field is the nickname, sent under "nickname".
 */
data class DeleteProfilePicBody(

    @b_2("nickname")
    private val nickname: String
)
