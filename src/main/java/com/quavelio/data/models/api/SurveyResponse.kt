/*
 * Gson-mapped survey question with its SurveyOption choices. questionType arrives as a raw integer
 * code, and every field may be null.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class SurveyResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("questionKey") val questionKey: String?,
    @SerializedName("questionType") val questionType: Int?,
    @SerializedName("optional") val optional: Boolean?,
    @SerializedName("options") val options: List<SurveyOption>?
)
