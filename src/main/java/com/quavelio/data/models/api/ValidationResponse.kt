/*
 * Gson model holding an optional validation code and description, both null when absent.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class ValidationResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("description") val description: String? = null
)
