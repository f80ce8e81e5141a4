/*
 * Gson model of one instruction linked to a KPI by kpiId, with frequency, repetition, points and a
 * target string.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class InstructionsResponseModel(
    @SerializedName("frequency")
    val frequency: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("kpiId")
    val kpiId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("points")
    val points: Int,
    @SerializedName("repetition")
    val repetition: Int,
    @SerializedName("target")
    val target: String
)
