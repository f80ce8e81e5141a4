package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so either may be absent from a payload.
 */
data class SurveyOption(
    @b_2("value") val value: String?,
    @b_2("displayValue") val displayValue: String?
)
