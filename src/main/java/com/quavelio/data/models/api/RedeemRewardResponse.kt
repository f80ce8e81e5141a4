/*
 * Holds the JSON result of a reward redemption as Gson maps it, and turns it into either
 * user-facing error text or a RewardDto. Callers read isSuccess, errorCodes, remainingPoints,
 * remainingCredits and boosters directly, while the other properties are private and reach the app
 * only through toRewardDto. getErrorMessage resolves its text from string resources. toRewardDto
 * swaps absent values for defaults, so the DTO gets no nulls for tier, name, type, currency or the
 * boolean flags.
 */
package com.quavelio.data.models.api

import android.content.Context
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import app.bottle2.DateUtils2
import app.domain.UserType
import com.google.gson.annotations.SerializedName
import app.resource.getString as getString2
import java.util.UUID

data class RedeemRewardResponse(
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("rewardCodeId")
    private val rewardCodeId: String? = null,
    @SerializedName("outlet")
    private val outlet: String? = null,
    @SerializedName("estimatedSavings")
    private val estimatedSavings: Int? = null,
    @SerializedName("provider")
    private val provider: Int? = null,
    @SerializedName("tier")
    private val tier: Int? = null,
    @SerializedName("code")
    private val code: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("errorCodes")
    val errorCodes: List<String>,
    @SerializedName("imageUrl")
    private val imageUrl: String? = null,
    @SerializedName("imagePath")
    private val imagePath: String? = null,
    @SerializedName("instruction")
    private val instruction: String? = null,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("points")
    private val points: Int = 0,
    @SerializedName("remainingPoints")
    val remainingPoints: Int = 0,
    @SerializedName("store")
    private val store: String? = null,
    @SerializedName("isBooster")
    private val isBooster: Boolean = false,
    @SerializedName("boosters")
    val boosters: List<BoosterResponse>? = null,
    @SerializedName("remainingCredits")
    val remainingCredits: Int? = null,
    @SerializedName("currency")
    private val currency: Int? = null,
    @SerializedName("validFrom")
    private val validFrom: String? = null,
    @SerializedName("validUntil")
    private val validUntil: String? = null,
    @SerializedName("redeemedOn")
    private val redeemedOn: String? = null,
    @SerializedName("consumedOn")
    private val consumedOn: String? = null,
    @SerializedName("valid")
    private val valid: Boolean? = null,
    @SerializedName("expired")
    private val expired: Boolean? = null,
    @SerializedName("consumed")
    private val consumed: Boolean? = null,
    @SerializedName("referenceLink")
    private val referenceLink: String? = null,
    @SerializedName("referenceVideo")
    private val referenceVideo: String? = null,
    @SerializedName("type")
    private val type: Int? = null,
    @SerializedName("conversionValue")
    private val conversionValue: Int? = null,
    @SerializedName("conversionCurrency")
    private val conversionCurrency: Int? = null
) {

    // Only the first entry of errorCodes picks the message, and later codes are ignored; for
    // example ["NotEnoughPoints", "ItemLocked"] yields R.string.no_points.
    fun getErrorMessage(context: Context): String {
        return if (errorCodes.isNotEmpty()) {
            when (errorCodes[0]) {
                "ItemNotReleased" -> {
                    // ItemNotReleased and ItemLocked resolve through the imported getString2
                    // rather than the passed Context, and ItemNotReleased uses the same resource
                    // as ContactSupport.
                    getString2(R.string.contact_support)
                }

                "ItemNoLongerAvailable" -> {
                    context.getString(R.string.item_not_available)
                }

                "ItemLocked" -> {
                    getString2(R.string.item_locked_message_dialog)
                }

                "NotEnoughPoints" -> {
                    context.getString(R.string.no_points)
                }

                "ContactSupport" -> {
                    context.getString(R.string.contact_support)
                }

                "KpiAlreadyBoosted" -> {
                    context.getString(R.string.kpi_already_boosted)
                }

                else -> {
                    // An unrecognised code falls back to the same generic redeem_reward_error text
                    // as an empty list.
                    context.getString(R.string.redeem_reward_error)
                }
            }
        } else {
            context.getString(R.string.redeem_reward_error)
        }
    }

    // Absent numeric codes become -1, absent text becomes an empty string and absent flags become
    // false, so the receiver tests sentinels instead of null. A missing id gets a fresh random
    // UUID, so two conversions of one id-less response give different ids.
    fun toRewardDto(): RewardDto {
        // The DTO's imageUrl comes from imagePath and its videoUrl from referenceVideo. Date
        // strings pass through DateUtils2.parseUtcDate only when present, and null stays null.
        // isEntertainerReward is true only when provider equals UserType.ENTERTAINER.value, so a
        // null provider gives false and is reported as UserType.OTHER.value.
        return RewardDto(
            id = id ?: UUID.randomUUID().toString(),
            rewardCodeId = rewardCodeId,
            outlet = outlet,
            tier = tier ?: -1,
            name = name ?: "",
            description = description ?: "",
            imageUrl = imagePath,
            videoUrl = referenceVideo,
            points = points,
            remainingPoints = remainingPoints,
            code = code,
            instruction = instruction,
            storeName = store ?: "",
            isBooster = isBooster,
            boosters = boosters?.map { it.toDto() } ?: emptyList(),
            type = type ?: -1,
            referenceLink = referenceLink,
            remainingCredits = remainingCredits ?: 0,
            currency = currency ?: -1,
            validFrom = validFrom?.let { DateUtils2.parseUtcDate(it) },
            validUntil = validUntil?.let { DateUtils2.parseUtcDate(it) },
            redeemedOn = redeemedOn?.let { DateUtils2.parseUtcDate(it) },
            consumedOn = consumedOn?.let { DateUtils2.parseUtcDate(it) },
            expired = expired ?: false,
            consumed = consumed ?: false,
            isEntertainerReward = provider != null && provider == UserType.ENTERTAINER.value,
            valid = valid ?: false,
            provider = provider ?: UserType.OTHER.value,
            isSuccess = isSuccess,
            errorCodes = errorCodes,
            conversionValue = conversionValue ?: -1,
            conversionCurrency = conversionCurrency ?: -1
        )
    }
}
