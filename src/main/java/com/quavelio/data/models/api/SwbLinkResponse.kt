/*
 * Gson-mapped reply to a device link request, holding two password strings, first-use and
 * re-enable flags, marketplace unlocking and an optional subscription. It converts to either a
 * PasswordPair or a SwbLinkDto.
 */
package com.quavelio.data.models.api

import app.device.VoteItem
import com.quavelio.ble.utils.PasswordPair
import com.quavelio.data.models.BlueProgramSubscriptionModel
import app.dto.BlueProgramSubscriptionDto
import app.dto.SwbLinkDto
import com.google.gson.annotations.SerializedName

data class SwbLinkResponse(
    @SerializedName("newData")
    val password: String? = null,
    @SerializedName("firstUse")
    val firstUse: Boolean,
    @SerializedName("reEnabledWater")
    val reEnabledWater: Boolean,
    @SerializedName("oldData")
    val old: String = "",
    @SerializedName("unlockedMarketplace")
    val unlockedMarketplace: Boolean? = null,
    @SerializedName("subscription")
    val subscriptionModel: BlueProgramSubscriptionModel? = null,
) {
    /**
     * The oldData value goes first and the newData value second.
     */
    fun toPasswordPair(): PasswordPair {
        return PasswordPair(old, password)
    }

    /**
     * Attaches the given device and fills in unset values: unlockedMarketplace becomes false, and
     * a missing subscription becomes a default BlueProgramSubscriptionDto.
     */
    fun toLinkState(bleDeviceModel: VoteItem): SwbLinkDto {
        return SwbLinkDto(
            firstUse = firstUse,
            reEnabledWater = reEnabledWater,
            newPassword = password,
            defaultPassword = old,
            bleDeviceModel = bleDeviceModel,
            unlockedMarketplace = unlockedMarketplace ?: false,
            subscriptionDto = subscriptionModel?.toSubscription(true) ?: BlueProgramSubscriptionDto(),
        )
    }
}
