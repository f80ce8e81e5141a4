/*
 * Holds the body that submits one chosen answer for one quiz, which Gson serializes as quizId and
 * answerId.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

class SubmitQuizBody(
    @SerializedName("quizId")
    private val quizId: String,
    @SerializedName("answerId")
    private val answerId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitQuizBody) return false

        if (quizId != other.quizId) return false
        if (answerId != other.answerId) return false

        return true
    }

    /**
     * Example: ids with hashes q and a give 31 * q + a, so swapping the two ids usually changes
     * the hash.
     */
    override fun hashCode(): Int {
        var result = quizId.hashCode()
        result = 31 * result + answerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubmitQuizBody(quizId=$quizId, answerId=$answerId)"
    }


}
