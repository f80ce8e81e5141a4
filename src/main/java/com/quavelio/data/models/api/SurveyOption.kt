/*
 * Gson-mapped survey choice that pairs a stored value with its display text.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class SurveyOption(
    @SerializedName("value") val value: String?,
    @SerializedName("displayValue") val displayValue: String?
)
