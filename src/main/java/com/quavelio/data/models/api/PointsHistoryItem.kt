/*
 * Holds one points history entry and maps it to a PointHistoryDto with its points total and
 * converted sources.
 */
package com.quavelio.data.models.api

import app.dto.PointHistoryDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PointsHistoryItem(

    @SerializedName("sources")
    val sources: List<PointsHistorySourceItem> = emptyList(),

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("createdOn")
    val createdOn: Date? = null,

    @SerializedName("points")
    val points: Int = 0,

    @SerializedName("multiplier")
    val multiplier: Int = 1
) {

    fun toDomain(): PointHistoryDto {
        // Sources are converted first and then filtered on isValid, so the DTO can have fewer
        // nodes than the response. id, userId, createdOn and multiplier are not carried over.
        val sources = sources.map { it.toDomain() }.filter { it.isValid }
        return PointHistoryDto(points = points, nodes = sources)
    }
}
