package com.quavelio.data.models.api

import app.dto.GetConfigDto
import app.dto.PreviousRoundDto
import com.google.gson.annotations.SerializedName

data class PreviousRoundResponse(
    @SerializedName("roundNumber") private val roundNumber: Int? = null,
    @SerializedName("groupCount") private val groupCount: Int? = null,
    @SerializedName("groups") private val groups: List<PreviousRoundGroupResponse?>? = null
) {
    fun toDomain(celebration: GetConfigDto): PreviousRoundDto{
        val domainRoundNumber = roundNumber ?: -1
        val domainGroupCount = groupCount ?: -1
        // Null groups stay as null entries, unlike null users inside a group, which are dropped.
        val domainGroups = groups?.map { it?.toDomain() }
        return PreviousRoundDto(
            roundNumber = domainRoundNumber,
            groupCount = domainGroupCount,
            groups = domainGroups,
            celebration = celebration
        )
    }
}
