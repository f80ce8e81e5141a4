package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nullable fields without defaults; direct construction must pass all seven.
 */
data class SurveyResponse(
    @b_2("id") val id: String?,
    @b_2("title") val title: String?,
    @b_2("description") val description: String?,
    @b_2("questionKey") val questionKey: String?,
    @b_2("questionType") val questionType: Int?,
    @b_2("optional") val optional: Boolean?,
    @b_2("options") val options: List<SurveyOption>?
)
