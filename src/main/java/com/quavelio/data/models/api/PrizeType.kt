package com.quavelio.data.models.api

import app.dto.PrizeTypeDto
import app.dto.RewardType
import com.google.gson.annotations.SerializedName

data class PrizeType(
    @SerializedName("type") private val type: Int? = 0,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("value") private val value: Int? = null
){
    fun toPrize(): PrizeTypeDto = toDomain()

    fun toPrizeTypeDto(): PrizeTypeDto = toDomain()

    fun toDomain(): PrizeTypeDto{
        val domainType = RewardType.values().find { it.value == type } ?:  RewardType.values().last()
        val domainValue = value ?: 500
        // A missing name becomes empty text rather than the default name used by
        // PreviousRoundGroupResponse, while the value default of 500 matches it.
        val domainName = name.orEmpty()
        return PrizeTypeDto(domainName,domainValue, domainType)
    }
}
