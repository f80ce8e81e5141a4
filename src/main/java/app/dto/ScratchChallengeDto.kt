/*
 * Describes a scratch challenge with its activation and expiration dates, points, colors, integer
 * status, id and description.
 */
package app.dto

import java.util.Date

data class ScratchChallengeDto(
    val activationDate: Date,
    val expirationDate: Date,
    val points: Int,
    val colors: List<String>,
    val status: Int,
    val challengeId: String,
    val description: String
)
