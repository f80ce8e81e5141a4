package com.quavelio.data.models.api

import android.content.Context
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import app.bottle2.DateUtils2
import app.domain.UserType
import com.google.gson.annotations.SerializedName as b_2
import app.resource.getString as getString2
import java.util.UUID

/**
 * errorCodes and isSuccess have no defaults, so both must be supplied when constructing; every
 * other field may be absent.
 */
data class RedeemRewardResponse(
    @b_2("id")
    private var id: String? = null,
    @b_2("rewardCodeId")
    private val rewardCodeId: String? = null,
    @b_2("outlet")
    private val outlet: String? = null,
    @b_2("estimatedSavings")
    private val estimatedSavings: Int? = null,
    @b_2("provider")
    private val provider: Int? = null,
    @b_2("tier")
    private val tier: Int? = null,
    @b_2("code")
    private val code: String? = null,
    @b_2("description")
    private val description: String? = null,
    @b_2("errorCodes")
    val errorCodes: List<String>,
    @b_2("imageUrl")
    private val imageUrl: String? = null,
    @b_2("imagePath")
    private val imagePath: String? = null,
    @b_2("instruction")
    private val instruction: String? = null,
    @b_2("isSuccess")
    val isSuccess: Boolean,
    @b_2("name")
    private val name: String? = null,
    @b_2("points")
    private val points: Int = 0,
    @b_2("remainingPoints")
    val remainingPoints: Int = 0,
    @b_2("store")
    private val store: String? = null,
    @b_2("isBooster")
    private val isBooster: Boolean = false,
    @b_2("boosters")
    val boosters: List<BoosterResponse>? = null,
    @b_2("remainingCredits")
    val remainingCredits: Int? = null,
    @b_2("currency")
    private val currency: Int? = null,
    @b_2("validFrom")
    private val validFrom: String? = null,
    @b_2("validUntil")
    private val validUntil: String? = null,
    @b_2("redeemedOn")
    private val redeemedOn: String? = null,
    @b_2("consumedOn")
    private val consumedOn: String? = null,
    @b_2("valid")
    private val valid: Boolean? = null,
    @b_2("expired")
    private val expired: Boolean? = null,
    @b_2("consumed")
    private val consumed: Boolean? = null,
    @b_2("referenceLink")
    private val referenceLink: String? = null,
    @b_2("referenceVideo")
    private val referenceVideo: String? = null,
    @b_2("type")
    private val type: Int? = null,
    @b_2("conversionValue")
    private val conversionValue: Int? = null,
    @b_2("conversionCurrency")
    private val conversionCurrency: Int? = null
) {

    // Only the first error code picks the message. An empty list or an unrecognised code gives the
    // generic redeem error.
    fun getErrorMessage(context: Context): String {
        return if (errorCodes.isNotEmpty()) {
            when (errorCodes[0]) {
                "ItemNotReleased" -> {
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
                    context.getString(R.string.redeem_reward_error)
                }
            }
        } else {
            context.getString(R.string.redeem_reward_error)
        }
    }

    // Missing values become fixed fallbacks: -1 for tier, type, currency and both conversion
    // fields, and an empty string for name, description and store. Flags default to false and
    // remainingCredits to 0. Date strings are parsed only when present, so absent dates stay null.
    // A missing provider is stored as UserType.OTHER and never counts as the entertainer provider.
    fun toRewardDto(): RewardDto {
        // A missing id is replaced by a fresh random UUID, so two calls on the same response
        // without an id give different ids.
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
