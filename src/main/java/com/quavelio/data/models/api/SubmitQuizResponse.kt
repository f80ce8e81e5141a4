package com.quavelio.data.models.api

import app.dto.SubmitQuizDto
import com.google.gson.annotations.SerializedName as b_2

data class SubmitQuizResponse(
    @b_2("announcement")
    val announcement: Announcement? = null,
    @b_2("correctAnswerId")
    val correctAnswerId: String? = null,
    @b_2("isSuccess")
    val isSuccess: Boolean? = null,
    @b_2("errors")
    val errors: List<String>? = null
) {
    /**
     * Only announcement and correctAnswerId carry over; isSuccess and errors are not passed on.
     */
    fun toSubmitQuizResult(): SubmitQuizDto = SubmitQuizDto(
        announcement = announcement,
        correctAnswerId = correctAnswerId
    )
}
