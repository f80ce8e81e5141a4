package quiz

import com.quavelio.data.models.dto.AnswerDto

/** The id sent back when this answer is submitted. */
val AnswerDto.answerId: String get() = id
