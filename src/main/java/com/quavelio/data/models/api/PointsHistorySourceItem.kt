/*
 * Holds a single source of points inside a history entry and converts it to a PointHistoryItemDto,
 * filling in defaults for missing fields.
 */
package com.quavelio.data.models.api

import app.bottle2.DateUtils2
import app.dto.PointHistoryItemDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PointsHistorySourceItem(

    @SerializedName("origin")
    val origin: Int? = -1,

    @SerializedName("completionDate")
    val completionDate: String?,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("value")
    val value: Double? = 0.0,

    @SerializedName("originName")
    val originName: String? = "",


    @SerializedName("subOrigin")
    val subOrigin: Int? = null
) {

    fun toDomain(): PointHistoryItemDto {
        // originName fills both type and originName. value is truncated toward zero by toInt, so
        // 2.9 becomes 2. A missing completionDate becomes the current time, and a null origin or
        // subOrigin becomes -1.
        return PointHistoryItemDto(
            origin = origin ?: -1,
            type = originName ?: "",
            value = value?.toInt() ?: 0,
            date = completionDate?.let { DateUtils2.parseUtcDate(it) } ?: Date(),
            subOrigin = subOrigin ?: -1,
            originName = originName ?: ""
        )
    }
}
