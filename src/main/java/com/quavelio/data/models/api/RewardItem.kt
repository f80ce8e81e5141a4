package com.quavelio.data.models.api

import com.quavelio.data.models.dto.RewardDto
import app.domain.UserType
import com.google.gson.annotations.SerializedName as b_2
import app.bottle2.DateUtils2
import java.util.UUID

/**
 * Each field's JSON key is given by its b_2 annotation. points and isBooster have no defaults and
 * are non-null, so they must always be supplied.
 */
data class RewardItem(
    @b_2("id") val id: String?,
    @b_2("rewardCodeId") val rewardCodeId: String? = null,
    @b_2("name") val name: String?,
    @b_2("description") val description: String?,
    @b_2("imageUrl") val imageUrl: String?,
    @b_2("referenceVideo") val referenceVideo: String?,
    @b_2("imagePath") val imagePath: String?,
    @b_2("points") val points: Int,
    @b_2("instruction") val instruction: String?,
    @b_2("storeId") val storeId: String?,
    @b_2("storeName") val storeName: String?,
    @b_2("active") val active: Boolean?,
    @b_2("remainingPoints") val remainingPoints: Int?,
    @b_2("code") val code: String?,
    @b_2("store") val store: String?,
    @b_2("quantity") val quantity: Int?,
    @b_2("isSuccess") val isSuccess: Boolean?,
    @b_2("isBooster") val isBooster: Boolean,
    @b_2("type") val type: Int? = null,
    @b_2("unlocked") val unlocked: Boolean? = null,
    @b_2("redeemable") val redeemable: Boolean? = null,
    @b_2("referenceLink") val referenceLink: String? = null,
    @b_2("released") val released: Boolean? = null,
    @b_2("releasedOn") val releasedOn: String? = null,
    @b_2("currency") val currency: Int? = null,
    @b_2("redeemedOn") var redeemedOn: String?,
    @b_2("consumedOn") val consumedOn: String? = null,
    @b_2("validFrom") var validFrom: String?,
    @b_2("validUntil") var validUntil: String?,
    @b_2("expired") var expired: Boolean?,
    @b_2("consumed") var consumed: Boolean?,
    @b_2("provider") val provider: Int? = null,
    @b_2("estimatedSavings") val estimatedSavings: Int? = null,
    @b_2("details") val details: List<String>? = null,
    @b_2("bannerPath") val bannerPath: String? = null,
    @b_2("conversionValue") val conversionValue: Int? = null,
    @b_2("conversionCurrency") val conversionCurrency: Int? = null
){
    // A null id is replaced with a fresh random UUID on every call, so converting the same id-less
    // item twice yields two different ids.
    fun toRewardDto(): RewardDto{
        // The store name is taken from store first, then storeName, then an empty string. Quantity
        // 0 marks the reward exhausted, but a null quantity does not. isPointful is true only when
        // provider equals the ENTERTAINER value, while a null provider falls back to OTHER.
        // Missing type, currency and conversion values become -1, and date strings are parsed only
        // when present.
        return RewardDto(
            id = id ?: UUID.randomUUID().toString(),
            rewardCodeId = rewardCodeId,
            estimatedSavings = estimatedSavings,
            name = name ?: "",
            description = description ?: "",
            imageUrl = imagePath,
            videoUrl = referenceVideo,
            points = points,
            remainingPoints = remainingPoints,
            quantity = quantity,
            instruction = instruction,
            storeName = store ?: storeName ?: "",
            code = code,
            redeemable = redeemable == true,
            isBooster = isBooster,
            type = type ?: -1,
            unlocked = unlocked ?: false,
            referenceLink = referenceLink,
            released = released ?: false,
            releasedOn = releasedOn?.let { DateUtils2.instance.parseUtcDate(it) },
            allUnitsRedeemed = quantity == 0,
            currency = currency ?: -1,
            validFrom = validFrom?.let { DateUtils2.instance.parseUtcDate(it) },
            validUntil = validUntil?.let { DateUtils2.instance.parseUtcDate(it) },
            redeemedOn = redeemedOn?.let { DateUtils2.instance.parseUtcDate(it) },
            consumedOn = consumedOn?.let { DateUtils2.instance.parseUtcDate(it) },
            expired = expired ?: false,
            consumed = consumed ?: false,
            isEntertainerReward = provider == UserType.ENTERTAINER.value,
            provider = provider ?: UserType.OTHER.value,
            details = details ?: emptyList(),
            bannerPath = bannerPath,
            conversionValue = conversionValue ?: -1,
            conversionCurrency = conversionCurrency ?: -1
        )
    }
}
