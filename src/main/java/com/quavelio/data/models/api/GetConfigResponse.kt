/*
 * Gson-mapped configuration response that converts into a GetConfigDto. Each missing number or
 * flag gets a default, and the action list comes from the caller rather than from the payload.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName
import app.dto.GetConfigDto

data class GetConfigResponse(
        @SerializedName("prizePercentage")
        private val prizePercentage: Double? = null,
        @SerializedName("compensationPercentage")
        private val compensationPercentage: Double? = null,
        @SerializedName("compensationPoints")
        private val compensationPoints: Int? = null,
        @SerializedName("title")
        private val title: String? = null,
        @SerializedName("domain")
        private val domain: String? = null,
        @SerializedName("roundNumber")
        private val roundNumber: Int? = null,
        @SerializedName("userRemoved")
        private val userRemoved: Boolean? = null,
        @SerializedName("groupDeleted")
        private val groupDeleted: Boolean? = null,
        @SerializedName("prize")
        private val prize: PrizeType = PrizeType()) {

    /**
     * actions is passed through unchanged. A missing compensationPoints becomes -1 rather than 0,
     * so it stays distinct from zero points.
     */
    fun toConfigModel(actions: List<Int>): GetConfigDto {
        // For example, a null title with domain "alpha.example.org" gives "alpha"; if both are
        // null, the title is an empty string.
        return GetConfigDto(prizePercentage ?: 0.0,
                compensationPercentage ?: 0.0,
                compensationPoints ?: -1,
                actions,
                // Without a title, the first label of the domain is used
                title ?: domain?.split(".")?.getOrNull(0) ?: "",
                roundNumber ?: 0,
                userRemoved ?: false,
                groupDeleted ?: false,
                prize)
    }


}
