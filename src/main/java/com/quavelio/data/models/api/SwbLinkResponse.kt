package com.quavelio.data.models.api

import app.device.VoteItem
import com.quavelio.ble.utils.PasswordPair
import com.quavelio.data.models.BlueProgramSubscriptionModel
import app.dto.BlueProgramSubscriptionDto
import app.dto.SwbLinkDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Keys newData and oldData fill password and old; firstUse and reEnabledWater have no defaults.
 */
data class SwbLinkResponse(
    @b_2("newData")
    val password: String? = null,
    @b_2("firstUse")
    val firstUse: Boolean,
    @b_2("reEnabledWater")
    val reEnabledWater: Boolean,
    @b_2("oldData")
    val old: String = "",
    @b_2("unlockedMarketplace")
    val unlockedMarketplace: Boolean? = null,
    @b_2("subscription")
    val subscriptionModel: BlueProgramSubscriptionModel? = null,
) {
    /**
     * Order is old then password; only password can be null.
     */
    fun toPasswordPair(): PasswordPair {
        return PasswordPair(old, password)
    }

    /**
     * A missing unlockedMarketplace means no market access; a missing subscription gives a default
     * BlueProgramSubscriptionDto.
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
