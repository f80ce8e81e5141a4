/*
 * Pairs a question key with an answer value; both may be null.
 */
package com.quavelio.data.models

import com.google.gson.annotations.SerializedName

data class SurveyAnswerOption(
    @SerializedName("questionKey")
    val questionKey: String?,
    @SerializedName("answerValue")
    val answerValue: String?
)
