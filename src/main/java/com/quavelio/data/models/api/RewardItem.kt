/*
 * Converts a reward record read from JSON into a RewardDto, replacing missing values with defaults
 * and turning date strings into parsed dates. The data class only holds the raw API fields as
 * received. Its single method, toRewardDto, does all of the normalising. The dates are parsed
 * through DateUtils2.instance.parseUtcDate, and the provider code is compared against UserType
 * values.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.dto.RewardDto
import app.domain.UserType
import com.google.gson.annotations.SerializedName
import app.bottle2.DateUtils2
import java.util.UUID

/**
 * Each field's JSON key is given by its SerializedName annotation. points and isBooster have no defaults and
 * are non-null, so they must always be supplied.
 */
data class RewardItem(
    @SerializedName("id") val id: String?,
    @SerializedName("rewardCodeId") val rewardCodeId: String? = null,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("referenceVideo") val referenceVideo: String?,
    @SerializedName("imagePath") val imagePath: String?,
    @SerializedName("points") val points: Int,
    @SerializedName("instruction") val instruction: String?,
    @SerializedName("storeId") val storeId: String?,
    @SerializedName("storeName") val storeName: String?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("remainingPoints") val remainingPoints: Int?,
    @SerializedName("code") val code: String?,
    @SerializedName("store") val store: String?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("isSuccess") val isSuccess: Boolean?,
    @SerializedName("isBooster") val isBooster: Boolean,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("unlocked") val unlocked: Boolean? = null,
    @SerializedName("redeemable") val redeemable: Boolean? = null,
    @SerializedName("referenceLink") val referenceLink: String? = null,
    @SerializedName("released") val released: Boolean? = null,
    @SerializedName("releasedOn") val releasedOn: String? = null,
    @SerializedName("currency") val currency: Int? = null,
    @SerializedName("redeemedOn") var redeemedOn: String?,
    @SerializedName("consumedOn") val consumedOn: String? = null,
    @SerializedName("validFrom") var validFrom: String?,
    @SerializedName("validUntil") var validUntil: String?,
    @SerializedName("expired") var expired: Boolean?,
    @SerializedName("consumed") var consumed: Boolean?,
    @SerializedName("provider") val provider: Int? = null,
    @SerializedName("estimatedSavings") val estimatedSavings: Int? = null,
    @SerializedName("details") val details: List<String>? = null,
    @SerializedName("bannerPath") val bannerPath: String? = null,
    @SerializedName("conversionValue") val conversionValue: Int? = null,
    @SerializedName("conversionCurrency") val conversionCurrency: Int? = null
){
    // Builds a new RewardDto on each call. A null id becomes a fresh random UUID, so an item
    // without an id gets a different id every time it is converted. A null name or description
    // becomes an empty string. The DTO's imageUrl is taken from imagePath, not from imageUrl. Null
    // type, currency, conversionValue and conversionCurrency become -1. Other null flags become
    // false, and redeemable is true only when it is exactly true.
    fun toRewardDto(): RewardDto{
        // storeName prefers store and falls back to storeName, then to an empty string. For
        // example, a null store with storeName "A" gives "A". allUnitsRedeemed is true only for a
        // quantity of exactly 0, so a null quantity gives false. isEntertainerReward checks the
        // raw provider before its null default is applied, so a null provider gives false while
        // provider still becomes UserType.OTHER.value. Each date string is parsed only when it is
        // non-null.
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
