/*
 * Carries weight, height, excluded KPI identifiers, gender, birth date and optional survey answers
 * under the JSON keys Gson writes; the excluded list goes out as excludedKpis, and surveys stays
 * null unless given.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.SurveyAnswerOption
import com.google.gson.annotations.SerializedName

data class JoinProgramBody(

    @SerializedName("weight")
    private var weight : Double,

    @SerializedName("height")
    private var height : Double,

    @SerializedName("excludedKpis")
    private var excluded : List<String>,

    @SerializedName("gender")
    private var gender : String,

    @SerializedName("dateOfBirth")
    private var dateOfBirth : String,

    @SerializedName("surveys")
    private var surveys : List<SurveyAnswerOption>? = null
)
