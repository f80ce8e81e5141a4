/*
 * Response model with a nullable success flag and a list of error messages.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class AdmitUserErrorModel(
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null,
    @SerializedName("errors")
    val errors: List<String>? = null
)
