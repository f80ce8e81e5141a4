/*
 * Nullable API answer that can be converted into an AnswerDto.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.dto.AnswerDto
import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("id")
    val id: String ?= null,
    @SerializedName("value")
    val value: String ?= null
    ){
    /**
     * Builds the DTO unselected and not marked correct; a null id or value becomes an empty
     * string.
     */
    fun toDto(): AnswerDto {
        return AnswerDto(
            isSelected = false,
            isCorrect = false,
            id = id?: "",
            value = value?: ""
        )
    }
}
