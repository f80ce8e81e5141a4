/*
 * Holds a quiz submission result: an optional announcement and correct answer id, both null by
 * default.
 */
package app.dto

import com.quavelio.data.models.api.Announcement

data class SubmitQuizDto(
    val announcement: Announcement? = null,
    val correctAnswerId: String? = null
)
