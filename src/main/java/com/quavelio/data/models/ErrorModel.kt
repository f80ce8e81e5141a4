package com.quavelio.data.models

import com.google.gson.annotations.SerializedName

/**
 * Error body of a failed API call. [code] is the server's error key (e.g. "AccountAlreadyInUse")
 * and is what NetworkResponse.ErrorResponse.errorMessage returns.
 */
data class ErrorModel(
    @SerializedName("code") val code: String? = null
)
