/*
 * Wraps a scratch-and-play response: a success flag, error codes, and an optional scratch and
 * quiz.
 */
package app.dto

import com.quavelio.data.models.dto.QuizDto

/**
 * Every field is nullable and defaults to null.
 */
data class ScratchAndPlayResponseDto(
    val isSuccess: Boolean? = null,
    val errorCodes: List<String>? = null,
    val scratch: ScratchAndPlayDto? = null,
    val quiz: QuizDto? = null
)
