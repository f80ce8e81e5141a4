/*
 * Gson-mapped reply to a quiz submission; any field the JSON omits arrives as null.
 */
package com.quavelio.data.models.api

import app.dto.SubmitQuizDto
import com.google.gson.annotations.SerializedName

data class SubmitQuizResponse(
    @SerializedName("announcement")
    val announcement: Announcement? = null,
    @SerializedName("correctAnswerId")
    val correctAnswerId: String? = null,
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null,
    @SerializedName("errors")
    val errors: List<String>? = null
) {
    /**
     * Keeps only the announcement and the correct answer id, so isSuccess and errors are not
     * carried over.
     */
    fun toSubmitQuizResult(): SubmitQuizDto = SubmitQuizDto(
        announcement = announcement,
        correctAnswerId = correctAnswerId
    )
}
