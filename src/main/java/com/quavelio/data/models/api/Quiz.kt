/*
 * Holds a quiz parsed from JSON by Gson and maps it, with each of its answers, into a QuizDto.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.dto.QuizDto
import com.google.gson.annotations.SerializedName

data class Quiz(
    @SerializedName("id") val id: String? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("answers") val answers: List<Answer>? = null,
    @SerializedName("value") val value: Int? = null,
    @SerializedName("expirationDate") val expirationDate: String,
) {
    /**
     * A null id or question becomes an empty string, null answers become an empty list, and a null
     * value becomes -1.
     */
    fun toDto() = QuizDto(
        id = id ?: "",
        question = question ?: "",
        answers = answers?.map { it.toDto() } ?: emptyList(),
        value = value ?: -1,
        expirationDate = expirationDate,
    )
}
